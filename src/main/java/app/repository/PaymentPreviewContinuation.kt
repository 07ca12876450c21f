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
    orderId = orderId,
    couponCode = couponCode,
    storeId = storeId,
    additionalItems = additionalItems.associate { it.id to it.quantity }
).let{ DateFormatter.toPaymentPreview(it, FulfillmentType.ScanAndPay)}
