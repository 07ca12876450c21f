package app.repository

import app.compose.ComposeUtils
import app.dralavia.api.DralaViaApiService
import app.dralavia.catalog.CatalogScope
import app.network.JsonFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stub.BackendStub

class DiscoverCategoriesCacheTest {
    @Test
    fun treeIsServedFromCacheOnlyForSameStoreAndFilter() = runBlocking {
        val stub = BackendStub.start()
        val api = DralaViaApiService(ComposeUtils(), Retrofit.Builder().baseUrl(stub.slapiUrl)
            .addConverterFactory(MoshiConverterFactory.create(JsonFactory.create())).build())
            .apply { val t = runBlocking { createAnonymousUser() }; userTokenProvider = { t }; storeCodeProvider = { "SE0101" }; countryProvider = { "SE" } }
        val cache = DiscoverRepository(api, DiscoverRepository.CategoryTreeCache(api)).categoryTreeCache
        val first = (cache.getDiscoverCategories("SE0101", ProductSource.Brand, CatalogScope.Store) as Result.Success).value
        assertTrue((cache.getDiscoverCategories("SE0101", ProductSource.Brand, CatalogScope.Store) as Result.Success).value === first)
        assertTrue((cache.getDiscoverCategories("SE0101", ProductSource.Brand, CatalogScope.None) as Result.Success).value !== first)
        stub.stop()
    }
}
