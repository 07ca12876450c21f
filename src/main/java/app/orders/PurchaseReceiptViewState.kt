/*
 * Holds the receipt screen's state: loading by default, with no content or error yet.
 */
package app.orders

import app.repository.ApiError
import com.dralavia.sdk.internal.ui.purchaseHistory.ReceiptContent

data class PurchaseReceiptViewState(
    val isLoading: Boolean = true,
    val webViewData: ReceiptContent? = null,
    val error: ApiError? = null
)
