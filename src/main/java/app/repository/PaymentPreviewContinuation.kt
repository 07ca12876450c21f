package app.repository

import app.checkout.model.FulfillmentType
import app.mapping.DateFormatter
import com.dralavia.sdk.internal.repository.data.SlAdditionalItem

/**
 * Always mapped as ScanAndPay. Duplicate additional item ids keep the last quantity.
 */
internal suspend fun CheckoutRepository.PaymentPreviewContinuation(
    storeId: String,
    basketId: String,
    additionalItems: List<SlAdditionalItem>,
    orderId: String?,
    couponCode: String?,
): PaymentPreviewResponse = api.getPaymentPreview(
    basketId = basketId,
    methodsActions = additionalItems.associate { it.id to it.quantity },
    email = null,
    deliverySessionId = orderId,
).let{ DateFormatter.toPaymentPreview(it, FulfillmentType.ScanAndPay)}
