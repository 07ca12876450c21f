/*
 * Checks that paying now for a basket transfer adds the bags to the basket total and yields a QR
 * code URL. A `DralaViaApiService` is built against `stub` and given an anonymous user's token and
 * store SE0101. It is shared by the basket repository, the checkout client and a product search,
 * so the view model sees the basket filled here: one jeans added in store, plus the price of the
 * first misc item, the bag. `SlSessionState` is then pointed at these repositories before
 * `BasketTransferViewModel` starts a `PayNow(2)` transfer and the main looper is pumped until the
 * QR code URL appears.
 */
package com.dralavia.sdk.internal.ui.basketTransfer

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.basket2.Price
import app.checkout.model.FulfillmentMethod
import app.compose.ComposeUtils
import app.config.Environment2
import app.config.SlSessionState
import app.di2.RepositoryLocator
import app.dralavia.api.DralaViaApiService
import app.dralavia.catalog.CatalogScope
import app.network.JsonFactory
import app.repository.BasketRepository
import app.repository.DiscoverRepository
import app.repository.OrderType
import app.repository.Result
import app.repository.StoreApiClient
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stub.BackendStub

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class BasketTransferRulesTest {
    /**
     * Started as a field, so each test instance runs its own server, and `stop()` shuts it down
     * after every test.
     */
    private val stub = BackendStub.start()

    @After
    fun stop() = stub.stop()

    @Test
    fun payNowAddsTheBagsToTheBasketTotalAndShowsTheTransferCode() {
        val api = DralaViaApiService(
            ComposeUtils(),
            Retrofit.Builder().baseUrl(stub.slapiUrl).addConverterFactory(MoshiConverterFactory.create(JsonFactory.create())).build(),
        ).apply {
            // The token is fetched once; each later call of the provider returns that same value.
            val token = runBlocking { createAnonymousUser() }
            userTokenProvider = { token }
            storeCodeProvider = { "SE0101" }
            countryProvider = { "SE" }
        }
        val baskets = BasketRepository(api)
        val checkout = StoreApiClient(api)
        // If `getMiscItems` did not succeed, the `Result.Success` cast throws and the test fails
        // here.
        val bag = runBlocking {
            val jeans = DiscoverRepository(api, DiscoverRepository.CategoryTreeCache(api))
                .searchProducts("jeans", "75", "0", CatalogScope(""), OrderType.All).results.first()
            baskets.addItem(jeans, FulfillmentMethod.InStore)
            (checkout.getMiscItems() as Result.Success).value.first().price.amount
        }
        SlSessionState.sessionHelper.environment = Environment2.PRODUCTION
        // Reflective proxy: `getCheckoutRepository` answers with the checkout client, and every
        // other method answers with the basket repository.
        SlSessionState.repositoryProvider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RepositoryLocator::class.java)) { _, method, _ ->
            if (method.name == "getCheckoutRepository") checkout else baskets
        } as RepositoryLocator

        val viewModel = BasketTransferViewModel(ApplicationProvider.getApplicationContext())
        viewModel.startTransfer(TransferType.PayNow(2))
        // Waits at most 300 rounds of main-looper idling plus a 10 ms sleep, and stops early once
        // the QR code URL is set.
        for (i in 0 until 300) { shadowOf(Looper.getMainLooper()).idle(); if (viewModel.currentState.qrCodeUrl != null) break; Thread.sleep(10) }

        val basket = baskets.activeBasketFlow.value!!
        // With no discount price the original price counts. For example, a 499 basket with a bag
        // of 5 expects 499 + 5 × 2 = 509, formatted the way the view model formats it.
        val price = basket.discountPrice ?: basket.originalPrice
        assertEquals(Price(price.amount + bag * 2.toBigDecimal(), price.currency).formatAmount(true), viewModel.currentState.price)
        assertTrue(viewModel.currentState.qrCodeUrl!!.isNotEmpty())
    }
}
