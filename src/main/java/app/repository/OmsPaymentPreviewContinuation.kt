/*
 * Builds an OMS payment preview request from basket, delivery and fulfilment data, then maps the
 * response with toPaymentPreview for the given fulfilment type.
 */
package app.repository

import app.checkout.model.DeliveryAddress
import app.checkout.model.FulfillmentType
import app.checkout.model.PaymentPreview
import app.util.toPaymentPreview
import app.util.toSlapiDeliveryAddress
import com.dralavia.sdk.internal.repository.data.SlAdditionalItem

/**
 * Like [PaymentPreviewContinuation], but also sends the postcode, the delivery address,
 * the fulfilment type and the vendor path.
 */
internal suspend fun CheckoutRepository.OmsPaymentPreviewContinuation(
    storeId: String,
    basketId: String,
    additionalItems: List<SlAdditionalItem>,
    orderId: String?,
    couponCode: String?,
    postCodeSource: String,
    deliveryAddress: DeliveryAddress?,
    fulfillmentType: FulfillmentType,
    model: FulfillmentSystem,
): PaymentPreview {
    // Each additional item maps its id to its quantity. If two items share an id, the later
    // quantity wins.
    val additionalItemsMap =
        additionalItems.associate { it.id to it.quantity }

    // The postcode source passes through sanitizePhoneNumber and is then sent in the phone number
    // field.
    val customerPostCode = sanitizePhoneNumber(postCodeSource)

    // ScanAndPay sends no delivery type, and every other fulfilment type sends its enum name as
    // text.
    return api.getOmsPaymentPreview(
        basketId = basketId,
        deliverySessionId = orderId,
        emailAddress = null,
        phoneNumber = customerPostCode,
        customerName = null,
        deliveryType = if (fulfillmentType != FulfillmentType.ScanAndPay) fulfillmentType.name else null,
        path = model.getVendorPathPrefix(),
        items = additionalItemsMap,
        address = deliveryAddress?.let { it.toSlapiDeliveryAddress() },
    ).let { it.toPaymentPreview(fulfillmentType) }
}
