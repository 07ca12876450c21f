/*
 * Reads purchase data through DralaViaApiService: order-system history and single order items,
 * paged legacy history, and receipt HTML. Legacy entries arrive as untyped maps and are converted
 * below into LegacyPurchaseHistoryItem, with their nested items decoded by one shared Moshi
 * adapter.
 */
package app.repository

import app.checkout.model.PurchaseHistory2
import app.dralavia.api.DralaViaApiService
import app.network.JsonFactory
import com.dralavia.sdk.internal.repository.data.LegacyPurchaseHistoryItem
import com.dralavia.slapi.model.SlapiItem
import com.squareup.moshi.Types
import java.math.BigDecimal

class PaymentRepository(val api: DralaViaApiService) : ScopedRepository() {
    /**
     * Set by the payment-methods calls from the answer's transactionId.
     */
    var transactionId: String? = null

    suspend fun fetchOmsPurchaseHistory() = GetOmsPurchaseHistoryCoroutine(this)()

    suspend fun getOmsOrderItem(orderId: String) = wrapApiCall { GetOmsOrderItemCoroutine(this, orderId)() }

    // No date range: empty fromDate and toDate.
    suspend fun fetchPurchaseHistory(offset: Int, limit: Int, getRefunds: Boolean) =
        api.getPurchaseHistory(offset.toString(), limit.toString(), "", "", getRefunds).let {
            // A null result gives an empty list; each entry must be a Map or the cast throws, and
            // a missing text field in the map also makes the conversion throw.
            PurchaseHistory2(it.totalAmount, it.result.orEmpty().map { item -> (item as Map<*, *>).toLegacyItem() })
        }

    suspend fun fetchReceiptHtml(date: String, storeId: String, receiptNumber: String) =
        api.getPurchaseReceipt(date, storeId, receiptNumber).html
}

/**
 * Built once when the file loads and reused for every entry; it turns the already-parsed items
 * value into a List<SlapiItem>, and orEmpty turns a null result into no items.
 */
private val itemsAdapter = JsonFactory.create()
    .adapter<List<SlapiItem>>(Types.newParameterizedType(List::class.java, SlapiItem::class.java))

// A legacy purchase comes as plain JSON under LegacyPurchaseHistoryItem's names; its items are catalogue items.
private fun Map<*, *>.toLegacyItem() = LegacyPurchaseHistoryItem(
    this["receiptNumber"] as String, this["purchaseDate"] as String, this["receiptCreatedDate"] as String,
    BigDecimal(this["totalAmount"].toString()), BigDecimal(this["taxAmount"].toString()), this["currency"] as String,
    this["storeId"] as String, this["streetName"] as String, this["city"] as String,
    itemsAdapter.fromJsonValue(this["items"]).orEmpty().map { it.toProduct() },
)
