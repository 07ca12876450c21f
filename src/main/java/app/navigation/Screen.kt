/*
 * Lists the navigable screens: scanning and browsing, basket, checkout steps and outcomes, profile
 * pages, store picking and basket transfer.
 */
package app.navigation

enum class Screen {
    Scanner,
    ProductDetails,
    StoreView,
    Discover,
    DiscoverSearch,
    Category,
    Favourites,
    Basket,
    Checkout,
    CheckoutCameraIntro,
    CheckoutCameraScanner,
    CheckoutSuccess,
    CheckoutSuccessList,
    CheckoutFailure,
    Profile,
    ProfilePersonalDetails,
    ProfileManageAccount,
    ProfilePurchases,
    ProfileReturns,
    StorePicker,
    TransferBasket;
}
