/*
 * Runs the whole app under Robolectric against StubbedApp and checks what the main screen shows
 * after a first launch with a store link and a plain relaunch. main() makes those two launches
 * through AppDriver, can select a bottom tab, and returns the tabs' NavController. Each test then
 * polls with until() and checks the destination and the visible text with shows(). The compose
 * rule finds its nodes in the activities these launches start, and @After ends them.
 */
package com.dralavia.sdk.ui.explore

import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.discover.DiscoverToSearch
import com.hm.dralavia.MainActivity
import com.hm.monki.monkispace.R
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

/** The main screen after a store link and a relaunch: explore with the store, discover's categories, a product from search. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class, qualifiers = "w411dp-h891dp-xhdpi")
class MainJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun end() = StubbedApp.endActivities()

    /**
     * Idles the main looper and checks done up to 300 times with 20 ms sleeps. Because repeat is
     * inline, the return leaves until itself; a timeout just falls through, so the next assertion
     * reports the failure.
     */
    private fun until(done: () -> Boolean) = repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }

    /**
     * Matches a substring over the unmerged tree. onFirst accepts several matches, and runCatching
     * turns the missing-node assertion into false.
     */
    private fun shows(text: String) = runCatching { compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).onFirst().assertExists() }.isSuccess

    /**
     * A null query becomes an empty string, and any other query gets a leading ?, so "s=SE0101" is
     * passed as "?s=SE0101".
     */
    private fun launch(query: String?, expected: Int) = AppDriver(compose).launch(query?.let { "?$it" } ?: "", expected)

    /** Starts with the store link, then relaunches to the main screen; returns the tabs' controller. */
    private fun main(tab: Int? = null): NavController {
        // The store link must come first: only after it does the plain relaunch below reach
        // mainFragment.
        launch("s=SE0101", R.id.onboardingLoginFragment)
        val activity = launch(null, R.id.mainFragment)
        // The tab id is a view in the activity; !! fails at once if it is missing.
        tab?.let { activity.findViewById<View>(it)!!.performClick() }
        // This is the controller of navHostContainer, the tabs' host, not the activity's own
        // navController.
        return Navigation.findNavController(activity, R.id.navHostContainer)
    }

    @Test
    fun mainScreenShowsExploreWithTheSelectedStore() {
        val tabs = main()
        until { shows("Stockholm Drottninggatan") }
        assertEquals(R.id.exploreFragment, tabs.currentDestination?.id)
        assertTrue(shows("Stockholm Drottninggatan"))
    }

    @Test
    fun discoverTabShowsTheCategoriesOfEachCollection() {
        val tabs = main(R.id.discoverNavGraph)
        until { shows("Pre-loved denim") }
        assertEquals(R.id.discoverFragment, tabs.currentDestination?.id)
        assertTrue(shows("Pre-loved knitwear"))
        // An exact text match, unlike shows(); it clicks the first collection found.
        compose.onAllNodesWithText("Discover collection", useUnmergedTree = true).onFirst().performClick()
        until { shows("Women") }
        assertTrue(shows("Women") && shows("Men") && shows("Accessories"))
    }

    @Test
    fun productChosenFromSearchOpensItsDetails() {
        val tabs = main(R.id.discoverNavGraph)
        // The test waits for discoverFragment before navigating, so the search directions start
        // from the discover screen.
        until { tabs.currentDestination?.id == R.id.discoverFragment }
        tabs.navigate(DiscoverToSearch("jeans"))
        until { shows("Wide leg jeans") }
        compose.onAllNodesWithText("Wide leg jeans", useUnmergedTree = true).onFirst().performClick()
        until { tabs.currentDestination?.id == R.id.productDetailsFragment }
        assertEquals(R.id.productDetailsFragment, tabs.currentDestination?.id)
    }
}
