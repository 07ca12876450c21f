/*
 * Three mutually exclusive focus states, held as one enum value.
 */
package app.cart.quantity

enum class FocusState {
    Unfocused,
    Focused,
    Disabled
}
