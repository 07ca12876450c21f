/*
 * Lists the kinds of offer the app tells apart.
 */
package app.dralavia

enum class OfferType {
    Discount,
    Deal,
    Promotion,
    Marker,
    Other
}
