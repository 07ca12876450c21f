package app.checkout.model

/**
 * @property carrierName The name of the shipment carrier.
 * @property trackingLink A url to request the tracking status of the order from the carrier.
 * @property pickupQrCode The QR code that should be displayed or scanned at the carrier to pickup the shipment, if applicable.
 * @property lastReturnDate The last date to return.
 */
data class OrderShipment(
        val carrierName: String?,
        val trackingLink: String?,
        val pickupQrCode: String?,
        val lastReturnDate: String?
)
