package app.repository

import androidx.datastore.core.DataStore
import androidx.test.core.app.ApplicationProvider
import app.compose.ComposeUtils
import app.config.Country
import app.config.Environment2
import app.config.SlSessionState
import app.dralavia.api.DralaViaApiService
import app.network.JsonFactory
import app.storeconfig.AppConfig
import app.storeconfig.StoreSelection
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stub.BackendStub
import validation.PostCodeValidator

/** The store list maps the resell flag (absent = off); a postcode is checked for form, then for delivery by the selected store. */
@RunWith(RobolectricTestRunner::class)
class StorePostCodeTest {
    private val stub = BackendStub.start()

    @After
    fun stop() = stub.stop()

    private fun <T> store(value: T) = object : DataStore<T> {
        override val data = flowOf(value)
        override suspend fun updateData(transform: suspend (t: T) -> T) = transform(value)
    }

    @Test
    fun resellFlagAndPostCodeCheck() = runBlocking {
        val retrofit = Retrofit.Builder().baseUrl(stub.slapiUrl).addConverterFactory(MoshiConverterFactory.create(JsonFactory.create())).build()
        val api = DralaViaApiService(ComposeUtils(), retrofit).apply { storeCodeProvider = { "SE0102" } }
        SlSessionState.sessionHelper.environment = Environment2.PRODUCTION
        SlSessionState.sessionHelper.countries = listOf(Country.Sweden)
        val cache = StoreRepository2.AllStoresCache(1.hours, api, store(AppConfig.getDefaultInstance()))
        val stores = cache.getAllStores(true)
        assertTrue(stores.getValue("SE0101").resellEnabled)
        assertFalse(stores.getValue("SE0102").resellEnabled)
        val scope = CoroutineScope(Dispatchers.Default)
        val validator = PostCodeValidator(StoreRepository2(api, ApplicationProvider.getApplicationContext(), scope, store(StoreSelection.getDefaultInstance()), cache))
        assertFalse(validator.isValidFormat("2112"))
        assertTrue(validator.isValidFormat("211 22"))
        assertTrue((validator.repository.postCodeAvailability("211 22") as Result.Success).value.deliveryAvailable)
        assertFalse((validator.repository.postCodeAvailability("99999") as Result.Success).value.deliveryAvailable)
    }
}
