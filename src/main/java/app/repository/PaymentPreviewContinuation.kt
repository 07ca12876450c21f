/*
 * Requests a payment preview for a basket. It sends the additional items as an id-to-quantity map
 * under methodsActions and the order id as the delivery session id, and always maps the result as
 * ScanAndPay.
 */
package app.repository

import app.checkout.model.FulfillmentType
import app.checkout.model.PaymentPreview
import app.util.toPaymentPreview
import com.dralavia.sdk.internal.repository.data.SlAdditionalItem

internal suspend fun CheckoutRepository.PaymentPreviewContinuation(
    storeId: String,
    basketId: String,
    additionalItems: List<SlAdditionalItem>,
    orderId: String?,
    couponCode: String?,
): PaymentPreview = api.getPaymentPreview(
    basketId = basketId,
    methodsActions = additionalItems.associate { it.id to it.quantity },
    email = null,
    deliverySessionId = orderId,
).let{ it.toPaymentPreview(FulfillmentType.ScanAndPay)}
