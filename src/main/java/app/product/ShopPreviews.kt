/*
 * Sets up Android Studio previews of AlneToSection. Each preview draws one fixed pairing of a
 * sample store and its stock, and ShopPreviews holds each pairing as a composable lambda. Each
 * top-level preview function wraps one of these lambdas in a Surface with a background. The
 * samples differ in stock quantity and threshold, in flags copied onto the sample store, in where
 * the store name comes from, and in whether extraContent is passed.
 */
package app.product

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.checkout.model.StoreDefaults
import app.repository.PostCodeSource
import app.repository.SAMPLE_STORE
import app.repository.SAMPLE_STORE_WITH_ID
import productdetails.StockAvailability
import productdetails.StoreStock

/**
 * The body decides which ShopPreviews field each preview shows, not its name; this one shows
 * productTitleText.
 */
@Preview(showBackground = true)
@Composable
fun FirstDividerPreview() {
    Surface(content = ShopPreviews.productTitleText)
}

@Preview(showBackground = true)
@Composable
fun SecondSpacerPreview() {
    Surface(content = ShopPreviews.expandableSection)
}

@Preview(showBackground = true)
@Composable
fun ThirdDividerPreview() {
    Surface(content = ShopPreviews.expandableDetails)
}

@Preview(showBackground = true)
@Composable
fun FourthDividerPreview() {
    Surface(content = ShopPreviews.shopAddressText)
}

@Preview(showBackground = true)
@Composable
fun FifthDividerPreview() {
    Surface(content = ShopPreviews.shopAddressAlt)
}

@Preview(showBackground = true)
@Composable
fun SixthDividerPreview() {
    Surface(content = ShopPreviews.boldAddressText)
}

@Preview(showBackground = true)
@Composable
fun SeventhDividerPreview() {
    Surface(content = ShopPreviews.plainAddressText)
}

/**
 * The content is kept as lambda values so that each one can be passed straight in as a Surface
 * content argument.
 */
internal object ShopPreviews {

    /**
     * This uses the store with an id, quantity 4 and threshold 0; shopAddressAlt keeps the same
     * store and name but uses quantity 7 against threshold 4.
     */
    val shopAddressText: @Composable () -> Unit = {
        AlneToSection(
            store = SAMPLE_STORE_WITH_ID,
            storeStock = StoreStock(
                storeName = "Sample Street 1, Sampletown",
                stockAvailability = StockAvailability.StockQuantity(
                    quantity = 4,
                    threshold = 0
                )
            )
        )
    }

    val shopAddressAlt: @Composable () -> Unit = {
        AlneToSection(
            store = SAMPLE_STORE_WITH_ID,
            storeStock = StoreStock(
                storeName = "Sample Street 1, Sampletown",
                stockAvailability = StockAvailability.StockQuantity(
                    quantity = 7,
                    threshold = 4
                )
            )
        )
    }

    /**
     * This uses SAMPLE_STORE without an id and turns on buyOnlinePickupInStoreEnabled on a copy,
     * so the shared sample is left unchanged.
     */
    val boldAddressText: @Composable () -> Unit = {
        AlneToSection(
            store = SAMPLE_STORE.copy(
                buyOnlinePickupInStoreEnabled = true
            ),
            storeStock = StoreStock(
                storeName = "Sample Street 1, Sampletown",
                stockAvailability = StockAvailability.StockQuantity(
                    quantity = 4,
                    threshold = 2
                )
            )
        )
    }

    /**
     * Stock, name and base store match boldAddressText; the one difference is the copied flag,
     * hasBrariLix in place of buyOnlinePickupInStoreEnabled.
     */
    val plainAddressText: @Composable () -> Unit = {
        AlneToSection(
            store = SAMPLE_STORE.copy(
                hasBrariLix = true
            ),
            storeStock = StoreStock(
                storeName = "Sample Street 1, Sampletown",
                stockAvailability = StockAvailability.StockQuantity(
                    quantity = 4,
                    threshold = 2
                )
            )
        )
    }

    /**
     * The store gets a BossState delivery provider built from StoreDefaults.defaultStore, and
     * storeName is read from store.name. This way the stock row and the store share one name
     * instead of the fixed street string used in the previews above.
     */
    val productTitleText: @Composable () -> Unit = {
        val store = SAMPLE_STORE_WITH_ID
            .copy(deliveryProvider = PostCodeSource.BossState(StoreDefaults.defaultStore))
        val stockAvailability = StockAvailability.StockQuantity(quantity = 9, threshold = 2)
        AlneToSection(
            store = store,
            storeStock = StoreStock(
                storeName = store.name,
                stockAvailability = stockAvailability
            )
        )
    }

    /**
     * This one adds AddressLine as extraContent. expandableDetails passes AlneToSectionContent
     * instead on the same store.
     */
    val expandableSection: @Composable () -> Unit = {
        val store = SAMPLE_STORE_WITH_ID
            .copy(deliveryProvider = PostCodeSource.BossState(StoreDefaults.defaultStore))
        val stockAvailability = StockAvailability.StockQuantity(quantity = 4, threshold = 1)
        AlneToSection(
            store = store,
            storeStock = StoreStock(
                storeName = store.name,
                stockAvailability = stockAvailability
            ),
            extraContent = {
                StoreLocationRow.AddressLine(store = store)
            }
        )
    }

    /**
     * This builds the same store and provider as expandableSection, but with threshold 0 instead
     * of 1, and passes AlneToSectionContent through the same extraContent slot.
     */
    val expandableDetails: @Composable () -> Unit = {
        val store = SAMPLE_STORE_WITH_ID
            .copy(deliveryProvider = PostCodeSource.BossState(StoreDefaults.defaultStore))
        val stockAvailability = StockAvailability.StockQuantity(quantity = 4, threshold = 0)
        AlneToSection(
            store = store,
            storeStock = StoreStock(
                storeName = store.name,
                stockAvailability = stockAvailability
            ),
            extraContent = { AlneToSectionContent(store = store) }
        )
    }
}
