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
     * Built once on first access. The ids, token and dates are random or current at that moment,
     * so they differ between runs. The total ranges from 0 to 99.
     */
    private val samplePurchase =
        LegacyPurchaseHistoryItem(
            id = UUID.randomUUID().toString(),
            created = LocalDate.now().toString(),
            modified = LocalDate.now().toString(),
            total = Random.nextInt(100).toBigDecimal(),
            exclVat = BigDecimal(2.34),
            vatCurrency = "SEK",
            paymentToken = UUID.randomUUID().toString(),
            shippingStreet = "Test Street",
            shippingCity = "Test City",
            products = listOf(teddyCoatProduct)
        )
}
