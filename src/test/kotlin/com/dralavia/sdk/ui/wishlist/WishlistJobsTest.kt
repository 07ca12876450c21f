/*
 * Drives the wishlist tab through AppDriver against StubbedApp: hearting products from search, a
 * sold resell item, the item sheet's share and remove actions, and the empty and failed states.
 * hearted() builds the common start: search, heart, and open the wishlist until the product's
 * title shows. The remove test checks the stub's wishlist through the API with the app's own
 * token, and the failure test switches off one stub endpoint only for as long as it needs to.
 */
package com.dralavia.sdk.ui.wishlist

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.hm.monki.monkispace.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppDriver
import testing.StubbedApp
import testing.stubApi

/** The wishlist tab as a shopper uses it: hearted products, sold resell items, the item sheet, empty and failed states. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class, qualifiers = "w411dp-h891dp-xhdpi")
class WishlistJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = AppDriver(compose)

    @After
    fun close() = StubbedApp.endActivities()

    /** Hearts the one product a search for [word] finds, then opens the wishlist tab until [title] shows. */
    private fun hearted(word: String, title: String) = app.apply {
        open().search(word)
        tap(str(R.string.sl_general_addToFavorites_action))
        // The test waits until the heart turns into the remove action before switching tabs, so
        // the added item is in the wishlist when the tab loads.
        until { shows(str(R.string.sl_general_removeFromFavorites_action)) }
        tab(R.id.wishlistNavGraph)
        // The test waits for both the wishlist destination and the title.
        until { tabs.currentDestination?.id == R.id.wishlistFragment && shows(title) }
    }

    @Test
    fun aProductHeartedInSearchShowsInTheWishlist() {
        hearted("barrel", "Barrel jeans")
        assertTrue(app.shows("Barrel jeans"))
    }

    @Test
    fun aSoldOutResellItemShowsAsSold() {
        hearted("vest", "Pre-loved knitted vest")
        val sold = app.str(R.string.sl_productDetails_resellSold_label).uppercase() // the app's theme sets product markers in capitals
        app.until { app.shows(sold) }
        assertTrue(app.shows(sold))
    }

    @Test
    fun theItemSheetSharesTheProductsAddressAndRemovesIt() {
        hearted("barrel", "Barrel jeans")
        app.tap(app.str(R.string.sl_general_more_action))
        app.tap(app.str(R.string.sl_general_share_action))
        // nextStartedActivity takes the chooser intent, and the shared text sits in the intent
        // that the chooser wraps.
        val chooser = shadowOf(app.activity).nextStartedActivity
        assertEquals("https://www.shop.example/p/0912003001", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        app.tap(app.str(R.string.sl_general_removeFromFavorites_action))
        app.until { !app.shows("Barrel jeans") }
        val token = app.userToken
        // This reads the stub's wishlist for the app's own user token; null or empty items both
        // mean the product was removed.
        val left = runBlocking { stubApi(token, "SE0101").getWishlist() }
        assertTrue(left.items.isNullOrEmpty() && !app.shows("Barrel jeans"))
    }

    @Test
    fun anEmptyWishlistShowsItsEmptyStateAndContinueShoppingOpensExplore() {
        app.open().tab(R.id.wishlistNavGraph)
        // The empty state's action carries the basket's continue-shopping label.
        app.tap(app.str(R.string.sl_basket_emptyContinueShopping_action))
        app.until { app.tabs.currentDestination?.id == R.id.exploreFragment }
        assertEquals(R.id.exploreFragment, app.tabs.currentDestination?.id)
    }

    @Test
    fun aWishlistThatFailsToLoadOffersRetry() {
        // GET v1/wishlist fails only until the retry action shows, and the finally block turns the
        // endpoint back on even if the wait throws.
        StubbedApp.stub.unavailable = "GET v1/wishlist"
        try {
            app.open().tab(R.id.wishlistNavGraph)
            app.until { app.shows(app.str(R.string.sl_general_retry_action)) }
        } finally {
            StubbedApp.stub.unavailable = null
        }
        // The endpoint is on again by now, so the retry loads the empty wishlist and its empty
        // state.
        app.tap(app.str(R.string.sl_general_retry_action))
        app.until { app.shows(app.str(R.string.sl_basket_emptyContinueShopping_action)) }
        assertTrue(app.shows(app.str(R.string.sl_basket_emptyContinueShopping_action)))
    }
}
