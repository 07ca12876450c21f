/*
 * Maps each deep link path segment, compared ignoring case, to a navigation tab.
 */
package app.deeplink

enum class NavTab(val id: String) {
    Explore("store"),
    Discover("browse"),
    Scan("scan"),
    Wishlist("wishlist"),
    Basket("basket"),
    Profile("profile"),
    SignIn("signin"),
    SignUp("signup");

    companion object
}
