package com.dralavia.sdk.ui.wishlist

import app.compose.ComposeUtils
import app.dralavia.api.DralaViaApiService
import app.dralavia.catalog.CatalogScope
import app.network.JsonFactory
import app.repository.DiscoverRepository
import app.repository.OrderType
import app.repository.WishlistRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stub.BackendStub

class WishlistJobsTest {
    private val stub = BackendStub.start()
    private val api = DralaViaApiService(
        ComposeUtils(),
        Retrofit.Builder().baseUrl(stub.slapiUrl).addConverterFactory(MoshiConverterFactory.create(JsonFactory.create())).build(),
    ).apply {
        val token = runBlocking { createAnonymousUser() }
        userTokenProvider = { token }
        storeCodeProvider = { "SE0101" }
        countryProvider = { "SE" }
    }

    @After
    fun stop() = stub.stop()

    @Test
    fun productHeartedInSearchShowsInTheWishlistUntilHeartedAgain() = runBlocking {
        val found = DiscoverRepository(api, DiscoverRepository.CategoryTreeCache(api)).searchProducts("jeans", "75", "0", CatalogScope(""), OrderType.All)
        val wishlist = WishlistRepository(api)
        found.results.take(2).forEach { wishlist.updateItem(it) }
        val shown = WishlistViewState(null, showProfile = false).withCatalog(wishlist.wishlistFlow.value).wishlistState as WishlistState.WithWishlist
        assertEquals(found.results.take(2).map { it.articleNo }.toSet(), shown.items.map { it.articleNo }.toSet())
        wishlist.updateItem(found.results[0])
        assertEquals(listOf(found.results[1].articleNo), wishlist.wishlistFlow.value?.items?.map { it.item.articleNo })
    }
}
