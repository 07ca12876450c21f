/*
 * Four button styles, including None, with an empty companion object.
 */
package app.checkout.model

enum class ButtonStyle {
    Primary, Secondary, Tertiary, None;

    companion object {}
}
