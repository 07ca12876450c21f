/*
 * Pairs an Int total amount with a list of legacy purchase items.
 */
package app.checkout.model

import com.dralavia.sdk.internal.repository.data.LegacyPurchaseHistoryItem

data class PurchaseHistory2(
    val totalAmount : Int,
    val result: List<LegacyPurchaseHistoryItem>
)
