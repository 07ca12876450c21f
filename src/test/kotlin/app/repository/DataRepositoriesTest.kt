/*
 * Calls repositories the way screens do, against the stub backend through a real Retrofit and
 * Moshi stack. Each test gets a new backend and an API service holding a fresh anonymous user,
 * with store SE0101 and country SE. The tests cover wishlist caching, cancelling checkout,
 * category listing and colour filtering, stock lookups, search and variants. They also cover the
 * payment path from basket through preview, delivery options, payment methods and payment, on to
 * purchase history, receipt and OMS order lookup.
 */
package app.repository

import app.checkout.model.CategoryFilter
import app.checkout.model.FulfillmentMethod
import app.checkout.model.FilterValue
import app.compose.ComposeUtils
import app.dralavia.api.DralaViaApiService
import app.dralavia.catalog.CatalogScope
import app.network.JsonFactory
import inventory.api.InventoryApiService
import kotlinx.coroutines.runBlocking
import model.AdditionalItemType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stub.BackendStub

/** Repository calls against the stub backend, as the screens make them. */
class DataRepositoriesTest {
    /**
     * JUnit makes one instance per test, so each test starts its own backend.
     */
    private val stub = BackendStub.start()
    private val api = DralaViaApiService(
        ComposeUtils(),
        retrofit(stub.slapiUrl),
    ).apply {
        // The user is created at construction, so every later call carries its token.
        val token = runBlocking { createAnonymousUser() }
        userTokenProvider = { token }
        storeCodeProvider = { "SE0101" }
        countryProvider = { "SE" }
    }
    /**
     * The main API and the inventory API use the same Moshi setup from JsonFactory.
     */
    private fun retrofit(url: String) = Retrofit.Builder().baseUrl(url).addConverterFactory(MoshiConverterFactory.create(JsonFactory.create())).build()
    private val discover = DiscoverRepository(api, DiscoverRepository.CategoryTreeCache(api))

    @After
    fun stop() {
        // authorisePayments is a shared flag on BackendStub; resetting it keeps one test's payment
        // setting from reaching later tests.
        BackendStub.authorisePayments = false
        stub.stop()
    }

    @Test
    fun wishlistFetchIsCachedPerUserAndStore() = runBlocking {
        val repository = WishlistRepository(api)
        val first = repository.fetchWishlist() as Result.Success
        // The same user and store return the very same object, so the second fetch comes from the
        // cache; a new store code gives a different object.
        assertTrue((repository.fetchWishlist() as Result.Success).value === first.value)
        api.storeCodeProvider = { "SE0102" }
        assertTrue((repository.fetchWishlist() as Result.Success).value !== first.value)
    }

    @Test
    fun cancelCheckoutDeletesTheActiveBasket() = runBlocking {
        val baskets = BasketRepository(api)
        // An item is added straight through the API, so there is an active basket to cancel.
        api.createBasketItem("0912001001001", "202501", null, null, null, "FromStore")
        (baskets.fetchActiveBasket() as Result.Success).value!!
        assertTrue(baskets.cancelCheckout() is Result.Success)
        // After cancelling, both the held activeBasket and a fresh fetch are null.
        assertEquals(null, baskets.activeBasket.value)
        assertEquals(null, (baskets.fetchActiveBasket() as Result.Success).value)
    }

    @Test
    fun categoryProductsPageAndColourFilter() = runBlocking {
        // The same call is made with no filters and then with a Black colour filter; the filtered
        // result must be smaller.
        val all = discover.fetchProductsByCategory(emptyMap(), listOf("women_jeans"), "0", "16", CatalogScope(""), false) as Result.Success
        assertTrue(all.value.results.isNotEmpty())
        val black = mapOf(CategoryFilter.FilterType.Color to listOf(FilterValue("Black", "Black", FilterValue.FilterValueType.Color, null)))
        val filtered = discover.fetchProductsByCategory(black, listOf("women_jeans"), "0", "16", CatalogScope(""), false) as Result.Success
        assertTrue(filtered.value.results.size < all.value.results.size)
    }

    @Test
    fun stockOfOneAndOfSeveralItems() = runBlocking {
        val inventory = InventoryRepository(InventoryApiService(ComposeUtils(), retrofit(stub.inventoryUrl)))
        val one = inventory.getInventory("SE0101", null, "0912001001001", FulfillmentMethod.FromStore)
        assertEquals("0912001001001", one.inventoryId)
        // Passing a list of two ids gives two entries back, while a single id gives one item.
        assertEquals(2, inventory.getInventory("SE0101", null, listOf("0912001001001", "0912001001002"), FulfillmentMethod.FromStore).size)
    }

    @Test
    fun searchAndColoursSizes() = runBlocking {
        val found = discover.searchProducts("jeans", "75", "0", CatalogScope(""), OrderType.All)
        assertTrue(found.results.any { it.name == "Wide leg jeans" })
        val variants = ApiWrapperRepository(api).getProductColorsSizes("0912001", "202501")
        // The stub data has 8 colour and size variants for 0912001 with 202501.
        assertEquals(8, variants.size)
    }

    @Test
    fun previewPaymentMethodsAndPurchaseHistory() = runBlocking {
        val payments = PaymentRepository(api)
        // An unknown order id gives a Failure result rather than throwing.
        assertTrue(payments.getOmsOrderItem("none") is Result.Failure)
        val basket = api.createBasketItem("0912001001001", "202501", null, null, null, "FromStore")
        // The first misc item is the shopping bag, in line with the carryout bag charge checked in
        // the preview.
        assertEquals(AdditionalItemType.ShoppingBag, (StoreApiClient(api).getMiscItems() as Result.Success).value.first().type)
        val preview = StoreApiClient(api).PaymentPreviewContinuation("SE0101", basket.id, emptyList(), null, null)
        // The preview must charge a positive total and include a bag charge.
        assertTrue(preview.totalCharge.signum() > 0 && preview.carryoutBagCharge != null)
        val options = StoreApiClient(api).updateDeliveryOptions(basket.id, null, null, "+46 70-1", null, false, FulfillmentSystem.Ingrid) as Result.Success
        // The delivery widget markup must contain the delivery session id.
        assertTrue(options.value.widget!!.contains(options.value.delivery.sessionId!!))
        val methods = PaymentMethodsContinuation(payments, basket.id, null, "jane@mail.example", emptyMap())()
        // Loading payment methods leaves the same transaction id in the repository.
        assertEquals(methods.transactionId, payments.transactionId)
        // Switched on before initiatePayment and reset in stop.
        BackendStub.authorisePayments = true
        api.initiatePayment(mapOf("type" to "scheme"), "", false, "")
        val legacy = payments.fetchPurchaseHistory(0, 8, false)
        // The legacy history holds exactly one purchase; its short date, store and receipt number
        // fetch a receipt that names the item.
        assertEquals(1, legacy.totalAmount)
        val purchase = legacy.result.single()
        assertTrue(payments.fetchReceiptHtml(purchase.formattedPurchaseDateShort, purchase.storeId, purchase.receiptNumber).contains("Wide leg jeans"))
        // The single OMS order, fetched again by its id, has the same orderId.
        val order = payments.fetchOmsPurchaseHistory().items.single()
        assertEquals(order.orderId, (payments.getOmsOrderItem(order.id!!) as Result.Success).value.orderId)
    }
}
