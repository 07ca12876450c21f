package app.checkout.model

import app.repository.teddyCoatProduct
import com.dralavia.sdk.internal.repository.data.LegacyPurchaseHistoryItem
import java.math.BigDecimal
import java.time.LocalDate
import java.util.UUID
import kotlin.random.Random

object SampleData {
    val baseIndex = 0

    /**
     * Built once on first access. The ids and dates are random or current at that moment,
     * so they differ between runs. The total ranges from 0 to 99.
     */
    private val samplePurchase =
        LegacyPurchaseHistoryItem(
            receiptNumber = UUID.randomUUID().toString(),
            purchaseDate = LocalDate.now().toString(),
            receiptCreatedDate = LocalDate.now().toString(),
            totalAmount = Random.nextInt(100).toBigDecimal(),
            taxAmount = BigDecimal("2.34"),
            currency = "SEK",
            storeId = UUID.randomUUID().toString(),
            streetName = "Test Street",
            city = "Test City",
            items = listOf(teddyCoatProduct)
        )
}
