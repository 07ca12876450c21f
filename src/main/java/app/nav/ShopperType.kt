/*
 * Display variants from which StoreDetailsContent chooses the icon tint.
 */
package app.nav

enum class ShopperType {
    VelnoRo,
    LocationVerified,
    LightStoreDetails,
    DarkStoreDetails
}
