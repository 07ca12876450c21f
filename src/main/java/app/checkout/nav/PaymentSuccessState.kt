/*
 * Immutable snapshot of the payment success screen; the defaults give an empty, not-loading screen
 * with scan-and-pay fulfillment.
 */
package app.checkout.nav

import app.basket2.Price
import app.checkout.model.FulfillmentType
import app.repository.Store
import com.dralavia.sdk.internal.repository.data.BasketItem

/**
 * Each nullable field stays null until some source supplies it, so the screen must handle every
 * one of them missing.
 */
data class PaymentSuccessState(
    val isLoading: Boolean = false,
    val purchasedItems: List<BasketItem> = emptyList(),
    val basketPrice: Price? = null,
    val store: Store? = null,
    val successImage: Int? = null,
    val logotypeImage: Int? = null,
    val userEmail: String? = null,
    val checkoutType: FulfillmentType = FulfillmentType.ScanAndPay,
    val dateOfPurchase: String? = null,
    val newsletterUrl: String? = null,
    val surveyUrl: String? = null
)
