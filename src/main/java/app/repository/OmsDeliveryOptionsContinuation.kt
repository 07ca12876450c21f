/*
 * Requests delivery options for a basket through the OMS endpoint and converts the response into
 * the app's DeliveryOptions model. The phone is sanitized before it is sent, and the optional
 * address is converted with toSlapiDeliveryAddress. The fulfilment system supplies the vendor path
 * prefix. The delivery part of the response is copied field by field into Delivery, DeliveryInfo
 * and DeliveryAddress.
 */
package app.repository

import app.checkout.model.Delivery
import app.checkout.model.DeliveryAddress
import app.checkout.model.DeliveryInfo
import app.checkout.model.DeliveryOptions
import app.util.toSlapiDeliveryAddress

/**
 * Fetches the OMS delivery options and maps the response to [DeliveryOptions].
 */
internal suspend fun CheckoutRepository.OmsDeliveryOptionsContinuation(
    basketId: String,
    deliverySessionId: String?,
    email: String?,
    phone: String?,
    deliveryAddress: DeliveryAddress?,
    saveAddress: Boolean,
    model: FulfillmentSystem,
): DeliveryOptions {
    // A null phone becomes an empty one here, so this request never sends null, unlike the payment
    // preview call.
    val sanitizedCode = sanitizePhoneNumber(phone).orEmpty()
    // The response is destructured by position, so its first component must be the widget and its
    // second the delivery data. The response's postalCode field is later stored as postCode.
    val (widget, delivery) = api.getOmsDeliveryOptions(
        basketId = basketId,
        email = email,
        deliverySessionId = deliverySessionId,
        phone = sanitizedCode,
        address = deliveryAddress?.let { it.toSlapiDeliveryAddress() },
        saveDeliveryAddress = saveAddress,
        path = model.getVendorPathPrefix(),
    )
    // A null selectedDelivery or deliveryAddress stays null.
    return DeliveryOptions(
        widget = widget,
        delivery = Delivery(
            sessionId = delivery.sessionId,
            selectedDelivery = delivery.selectedDelivery?.let { option ->
                DeliveryInfo(
                    shippingMethod = option.shippingMethod,
                    carrier = option.carrier,
                    price = option.price
                )
            },
            deliveryAddress = delivery.deliveryAddress?.let { address ->
                DeliveryAddress(
                    name = address.name,
                    addressLine1 = address.addressLine1,
                    addressLine2 = address.addressLine2,
                    postCode = address.postalCode,
                    city = address.city,
                    countryCode = address.countryCode,
                    stateCode = address.stateCode,
                    country = address.country,
                )
            },
        ),
    )
}
