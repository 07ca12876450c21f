/*
 * Checks that the category tree cache returns the very same tree object when store, source and
 * scope repeat, and a different object once the scope changes. It runs against a backend stub that
 * the test starts and stops itself.
 */
package app.repository

import app.dralavia.catalog.CatalogScope
import testing.stubApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import stub.BackendStub

class DiscoverCategoriesCacheTest {
    @Test
    fun treeIsServedFromCacheOnlyForSameStoreAndFilter() = runBlocking {
        val stub = BackendStub.start()
        val api = stubApi(stub.slapiUrl)
            .apply { val t = runBlocking { createAnonymousUser() }; userTokenProvider = { t }; storeCodeProvider = { "SE0101" }; countryProvider = { "SE" } }
        val cache = DiscoverRepository(api, DiscoverRepository.CategoryTreeCache(api)).categoryTreeCache
        val first = (cache.getDiscoverCategories("SE0101", ProductSource.Brand, CatalogScope.Store) as Result.Success).value
        assertTrue((cache.getDiscoverCategories("SE0101", ProductSource.Brand, CatalogScope.Store) as Result.Success).value === first)
        assertTrue((cache.getDiscoverCategories("SE0101", ProductSource.Brand, CatalogScope.None) as Result.Success).value !== first)
        stub.stop()
    }
}
