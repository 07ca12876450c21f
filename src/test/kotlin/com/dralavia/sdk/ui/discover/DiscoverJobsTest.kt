/*
 * Runs the Discover tab end to end in a Robolectric app backed by a stub, through an AppDriver
 * that launches, taps, types and waits on Compose text. The category helper leads to a product
 * list, and the filtering, paging and tab-switching tests start from there. The search tests check
 * suggestions, per-tab results and messages. One test fakes a category outage and retries; it
 * resets the stub in finally because the stub is reached through StubbedApp and outlives a single
 * test.
 */
package com.dralavia.sdk.ui.discover

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import com.hm.monki.monkispace.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppDriver
import testing.StubbedApp

/** Discover as a shopper uses it: a category filtered and cleared, search with its suggestions, tabs and states. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class, qualifiers = "w411dp-h891dp-xhdpi")
class DiscoverJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = AppDriver(compose)

    @After
    fun close() = StubbedApp.endActivities()

    /** The screen's vertical list, and a swipe up on it. */
    private val scrolls = SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)
    /**
     * Swipes up on the first node that has a vertical scroll range, moving further down the
     * screen's list.
     */
    private fun down() = compose.onAllNodes(scrolls).onFirst().performTouchInput { swipeUp() }

    /** Discover tab -> collection -> the [category] in the list, open once it shows [product]. */
    private fun category(category: String = "Jeans", product: String = "Straight jeans") = app.apply {
        open().tab(R.id.discoverNavGraph)
        tap(str(R.string.sl_discoverCollection_label))
        tap(category)
        until { shows(product) }
    }

    @Test
    fun filteringByColourAndSizeNarrowsTheProductsAndClearAllBringsThemBack() {
        val app = category()
        app.tap(app.str(R.string.sl_discover_filter_action))
        app.tap("Black")
        app.tap("30")
        app.tap(app.str(R.string.sl_general_apply_action))
        app.until { app.shows("Wide leg jeans") && !app.shows("Straight jeans") } // the list empties while the filtered page loads
        assertTrue(app.shows("Wide leg jeans") && !app.shows("Straight jeans"))
        app.tap(app.str(R.string.sl_discover_clearAll_action))
        app.until { app.shows("Straight jeans") }
        assertTrue(app.shows("Straight jeans"))
    }

    @Test
    fun aTabKeepsItsPlaceWhileAnotherTabIsOpen() {
        val app = category()
        app.tab(R.id.exploreNavGraph)
        // Waits until the current destination sits inside the explore graph before switching back.
        app.until { app.tabs.currentDestination?.parent?.id == R.id.exploreNavGraph }
        app.tab(R.id.discoverNavGraph)
        app.until { app.shows("Straight jeans") }
        // Coming back, the tab is expected to show the category screen it was left on, not its
        // start.
        assertEquals(R.id.discoverCategoriesFragment, app.tabs.currentDestination?.id)
    }

    @Test
    fun searchSuggestsProductsThenShowsTheResultsOfEachTab() {
        // The add-to-favorites label serves as the sign that product result cards are on screen.
        val results = app.open().str(R.string.sl_general_addToFavorites_action)
        app.search("je")
        app.until { app.shows(results) }
        app.type("jea")
        var suggested = false
        // Each round notes whether Barrel jeans showed while no results did, that is, as a
        // suggestion. The wait ends once the results show Pre-loved flared jeans; until then run
        // swipes down and yields false, so the wait goes on.
        app.until { if (app.shows("Barrel jeans") && !app.shows(results)) suggested = true; app.shows(results) && (app.shows("Pre-loved flared jeans") || run { down(); false }) }
        assertTrue(suggested && app.shows("Pre-loved flared jeans"))
        app.tap(app.str(R.string.sl_discoverResell_label))
        app.until { !app.shows("Barrel jeans") && app.shows("Pre-loved flared jeans") } // each tab loads its own results
        assertTrue(!app.shows("Barrel jeans") && app.shows("Pre-loved flared jeans"))
        app.tap(app.str(R.string.sl_discoverCollection_label))
        app.until { app.shows("Barrel jeans") }
        // Back on Collection, the resale product is no longer among the results.
        assertFalse(app.shows("Pre-loved flared jeans"))
    }

    @Test
    fun tooShortASearchAndOneWithoutHitsShowTheirMessages() {
        // A one-letter query should bring the too-few-letters message, and zebra should bring the
        // empty-search message.
        app.open().search("j")
        app.until { app.shows(app.str(R.string.sl_discover_error_to_few_letters)) }
        assertTrue(app.shows(app.str(R.string.sl_discover_error_to_few_letters)))
        app.type("zebra")
        app.until { app.shows(app.str(R.string.sl_discover_emptyStateSearch_text)) }
        assertTrue(app.shows(app.str(R.string.sl_discover_emptyStateSearch_text)))
    }

    @Test
    fun anOutageShowsTheErrorAndRetryLoadsTheCategories() {
        // Makes the stub fail category requests, so the list shows the general error.
        StubbedApp.stub.unavailable = "GET v1/category"
        try {
            app.open().tab(R.id.discoverNavGraph)
            app.tap(app.str(R.string.sl_discoverCollection_label))
            app.until { app.shows(app.str(R.string.sl_general_undefinedProblem_error_text)) }
            assertFalse(app.shows("Jeans"))
            // The outage is lifted before Retry so that the reload can succeed; finally clears it
            // again if an assertion fails first.
            StubbedApp.stub.unavailable = null
            app.tap(app.str(R.string.sl_general_retry_action))
            app.until { app.shows("Jeans") }
            assertTrue(app.shows("Jeans") && !app.shows(app.str(R.string.sl_general_undefinedProblem_error_text)))
        } finally {
            StubbedApp.stub.unavailable = null
        }
    }

    @Test
    fun aCategoryPagesOnWhenScrolledToTheEnd() {
        category("Tops", "Graphic T-shirt") // 19 products, 16 a page: "Basic tee" is the last, on the second page
        // Counts only a Basic tee found inside the scrolling list, searching the unmerged tree.
        val last = { compose.onAllNodes(hasText("Basic tee") and hasAnyAncestor(scrolls), true).fetchSemanticsNodes().isNotEmpty() }
        // Swipes after each miss so that the next page gets requested.
        app.until { last().also { if (!it) down() } }
        assertTrue(last())
    }
}
