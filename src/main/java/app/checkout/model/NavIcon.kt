/*
 * Declares the constants Close, Chevron and None, carrying no data.
 */
package app.checkout.model

enum class NavIcon {
    Close, Chevron, None
}
