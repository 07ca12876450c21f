/*
 * Names the four tab sections of the product details screen, from store availability to
 * description.
 */
package app.productdetails

enum class DetailsTab {
    StoreAvailability,
    Details,
    DeliveryAndPayment,
    Description,
}
