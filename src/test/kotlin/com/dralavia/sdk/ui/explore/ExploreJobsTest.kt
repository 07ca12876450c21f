/*
 * Runs the explore tab, and the screens it leads to, in a Robolectric app backed by a stub,
 * driving the UI through Compose semantics, view lookups and Robolectric shadows. Most tests start
 * with explore, which launches once with a store link and then relaunches into the explore tab and
 * waits for its sections. picker opens the store dialog from the header, and answerLocation
 * replies to the app's permission request. Shared stub settings, such as a fake location or an
 * unavailable endpoint, are set before the steps and reset in finally, so later tests start
 * without them. Waits go through the local until, which advances the main looper and polls a
 * condition.
 */
package com.dralavia.sdk.ui.explore

import android.Manifest
import android.app.Application
import android.app.Dialog
import android.content.DialogInterface
import android.provider.Settings
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import stub.LocationStub
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.NumberPicker
import androidx.core.view.isVisible
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.navigation.Navigation
import org.robolectric.shadows.ShadowDialog
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import app.repository.PostCodeSource
import com.hm.dralavia.DralaViaApplication
import androidx.test.core.app.ApplicationProvider
import app.core.shopperProfileDataStore
import com.hm.dralavia.MainActivity
import com.hm.monki.monkispace.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import testing.lastVerificationCode

/** The explore tab as a shopper uses it: sections, a button linking into the app, closing a banner, the wishlist heart, the store picker, the loyalty card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class, qualifiers = "w411dp-h891dp-xhdpi")
class ExploreJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun end() = StubbedApp.endActivities()

    /**
     * Each of up to 300 rounds advances the main looper by 20 ms of its clock, runs what is due,
     * checks done and sleeps 20 ms of real time, so delayed UI work gets its turn; a timeout
     * returns silently.
     */
    private fun until(done: () -> Boolean) = repeat(300) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); if (done()) return; Thread.sleep(20) }

    /**
     * Matches substrings on the unmerged tree, so text inside a larger or merged node still
     * counts.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * A query becomes ?query on the launch; without one, nothing is appended.
     */
    private fun launch(query: String? = null) = AppDriver(compose).launch(query?.let { "?$it" } ?: "")

    /** A store link, then a relaunch to the explore tab with its sections loaded. */
    private fun explore(): MainActivity {
        // The first launch, with the store link, is finished at once; the plain relaunch is then
        // waited on until the Denim edit section shows.
        launch("s=SE0101").finish()
        return launch().also { until { shows("Denim edit") } }
    }

    private fun scrollTo(text: String) = compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText(text))

    private fun tabs(a: MainActivity) = Navigation.findNavController(a, R.id.navHostContainer)

    /** Opens the store picker from the store header. */
    private fun picker(): Dialog {
        compose.onAllNodesWithText("Stockholm Drottninggatan", substring = true, useUnmergedTree = true).onFirst().performClick()
        // The dialog counts as open once its second wheel is visible.
        until { ShadowDialog.getLatestDialog()?.findViewById<NumberPicker>(R.id.spinnerNumberPicker2)?.isVisible == true }
        return ShadowDialog.getLatestDialog()
    }

    /** The message of the alert dialog showing last (null when none). */
    private fun dialogMessage() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Answers the location permission request that the app made ([granted] or refused). */
    private fun answerLocation(a: MainActivity, granted: Boolean) {
        // Waits for the activity's permission request, then replies to it with the permissions and
        // request code the activity itself asked with.
        until { shadowOf(a).lastRequestedPermission != null }
        val asked = shadowOf(a).lastRequestedPermission!!.requestedPermissions
        // Only a granted answer updates the shadow application's permissions, so later permission
        // checks by the app agree with the result passed below.
        if (granted) shadowOf(a.application).grantPermissions(*asked)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Every requested permission gets the same result.
        a.onRequestPermissionsResult(shadowOf(a).lastRequestedPermission!!.requestCode, asked, IntArray(asked.size) { result })
    }

    @Test
    fun findClosestStoreAsksForLocationAndTurnsThePickerToTheNearestStore() {
        // With this stub location, the nearest store is expected at index 1 of the store wheel and
        // to show as Malmö Södergatan once taken.
        LocationStub.location = LocationStub.at(55.6, 13.0)
        try {
            val a = explore()
            val d = picker()
            d.findViewById<View>(R.id.locationButton)!!.performClick()
            answerLocation(a, true)
            until { d.findViewById<NumberPicker>(R.id.spinnerNumberPicker2)!!.value == 1 }
            d.findViewById<View>(R.id.submitButton)!!.performClick()
            until { shows("Malmö Södergatan") }
            assertTrue(shows("Malmö Södergatan"))
        } finally {
            // LocationStub is shared, so it is cleared even when the test fails.
            LocationStub.location = null
        }
    }

    @Test
    fun aRefusedLocationPermissionOffersItsSettings() {
        val a = explore()
        picker().findViewById<View>(R.id.locationButton)!!.performClick()
        answerLocation(a, false)
        until { dialogMessage() != null }
        assertEquals(a.getString(R.string.sl_locationPermission_error_text), dialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // peek leaves the started intent in place, so the check can run again after the wait.
        val settings = { shadowOf(a).peekNextStartedActivity()?.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        until(settings)
        assertTrue(settings())
    }

    @Test
    fun aSignedInShopperSeesTheLoyaltyCardStampsAndItsPromotionLink() {
        launch("s=SE0101").finish()
        // Reads the anonymous token that the first launch stored, to request a verification for
        // it.
        val token = runBlocking { ApplicationProvider.getApplicationContext<StubbedApp>().shopperProfileDataStore.data.first().userToken }
        runBlocking { stubApi().requestUserVerification(token, "lix@mail.example", "Lix", true) }
        val code = lastVerificationCode("lix@mail.example")
        // Relaunching with the verification code signs the shopper in.
        val a = launch("s=SE0101&verificationCode=$code")
        // (0/10) is the stamp count text the loyalty card is expected to show.
        until { shows("(0/10)") }
        compose.onAllNodesWithText("(0/10)", useUnmergedTree = true).onFirst().performClick()
        until { tabs(a).currentDestination?.id == R.id.brariLixFragment }
        assertEquals(R.id.brariLixFragment, tabs(a).currentDestination?.id)
        val open = a.getString(R.string.sl_brariLixPromotion_openLink_action)
        until { shows(open) }
        compose.onAllNodesWithText(open).onFirst().performClick()
        until { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals("https://app.example/se/loyalty", shadowOf(a).nextStartedActivity.dataString) // the SE promotion page the app sets
    }

    @Test
    fun exploreShowsTheStoresSectionsAndProducts() {
        explore()
        assertTrue(shows("New in this week") && shows("Denim edit") && shows("Wide leg jeans"))
        scrollTo("On sale")
        assertTrue(shows("On sale"))
    }

    @Test
    fun aButtonLinkingIntoTheAppOpensItsTab() {
        val a = explore()
        compose.onAllNodesWithText("Shop jeans", useUnmergedTree = true).onFirst().performClick() // https://app.example/browse?...women_jeans
        until { tabs(a).currentDestination?.id == R.id.discoverCategoriesFragment && shows("Straight jeans") }
        // The link must also switch the bottom bar to the Discover tab.
        assertEquals(R.id.discoverNavGraph, a.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId)
        assertTrue(tabs(a).currentDestination?.id == R.id.discoverCategoriesFragment && shows("Straight jeans"))
    }

    @Test
    fun aClosedBannerStaysClosedAfterARelaunch() {
        val a = explore()
        scrollTo("Scan, pay, go")
        compose.onAllNodesWithContentDescription(a.getString(R.string.sl_general_close_action), useUnmergedTree = true).onFirst().performClick()
        until { !shows("Scan, pay, go") }
        assertFalse(shows("Scan, pay, go"))
        // Finishing and relaunching checks that the closed state outlives the activity.
        a.finish()
        launch()
        until { shows("Denim edit") }
        // Scrolling past the banner's place composes that part of the list, so the banner's
        // absence there means something.
        scrollTo("Styled by you")
        assertFalse(shows("Scan, pay, go"))
    }

    @Test
    fun theHeartAddsTheProductToTheWishlist() {
        val a = explore()
        compose.onAllNodesWithContentDescription(a.getString(R.string.sl_general_addToFavorites_action), useUnmergedTree = true).onFirst().performClick()
        // The wishlist is read straight from the stub backend with the shopper's token and store,
        // polling until the tap has reached it.
        val token = runBlocking { a.shopperProfileDataStore.data.first().userToken }
        val api = stubApi(token, "SE0101")
        until { runBlocking { api.getWishlist() }.items.orEmpty().isNotEmpty() }
        // Exactly one item, Wide leg jeans, must be on the wishlist.
        assertEquals("Wide leg jeans", runBlocking { api.getWishlist() }.items!!.single().item.title)
    }

    @Test
    fun changingTheStoreWithItemsInTheBasketClearsItThroughTheSheet() {
        LocationStub.location = LocationStub.at(55.6, 13.0)
        // Location permissions are granted up front, so unlike the first picker test no request
        // has to be answered.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        try {
            launch("s=SE0101").finish()
            val token = runBlocking { ApplicationProvider.getApplicationContext<StubbedApp>().shopperProfileDataStore.data.first().userToken }
            val api = stubApi(token, "SE0101")
            // An item is put in the basket through the API before the relaunch, so the app starts
            // with a basket that is not empty.
            runBlocking { api.createBasketItem("0912001001001", "202501", null, null, null, "FromStore") }
            val a = launch().also { until { shows("Denim edit") } }
            // Reads 0 when the basket badge is missing or hidden.
            val badge = { a.findViewById<BottomNavigationView>(R.id.bottomNav)?.getBadge(R.id.basketNavGraph)?.takeIf { it.isVisible }?.number ?: 0 }
            until { badge() == 1 }
            val d = picker()
            d.findViewById<View>(R.id.locationButton)!!.performClick()
            until { d.findViewById<NumberPicker>(R.id.spinnerNumberPicker2)!!.value == 1 }
            d.findViewById<View>(R.id.submitButton)!!.performClick()
            val switch = a.getString(R.string.sl_clearBasketSheet_switchStore_action)
            until { shows(switch) }
            // Requiring a click action makes the tap land on the button and not on other text with
            // the same words.
            compose.onNode(hasText(switch) and hasClickAction()).performClick()
            until { shows("Malmö Södergatan") && badge() == 0 }
            assertTrue(shows("Malmö Södergatan") && !shows("Stockholm Drottninggatan"))
            assertEquals(0, badge())
        } finally {
            LocationStub.location = null
        }
    }

    /** A store in another country is taken only with its basket there: when that can't be fetched, the picker offers a retry and the store stays. */
    @Test
    fun aStoreInAnotherCountryWhoseBasketFailsIsNotTaken() {
        val a = explore()
        val d = picker()
        val countries = d.findViewById<NumberPicker>(R.id.spinnerNumberPicker1)!!
        val us = countries.displayedValues.indexOfFirst { "United States" in it }
        countries.value = us
        // Setting value alone does not notify a NumberPicker's listener, so the listener is called
        // through the shadow, as a turn of the wheel would call it.
        shadowOf(countries).onValueChangeListener.onValueChange(countries, 0, us) // the wheel turned to the United States
        until { "New York SoHo" in d.findViewById<NumberPicker>(R.id.spinnerNumberPicker2)!!.displayedValues }
        // The basket outage starts only after the US stores have loaded, so only the submit runs
        // into it.
        StubbedApp.stub.unavailable = "GET v1/basket"
        val retry = a.getString(R.string.sl_general_undefinedProblem_error_text)
        try {
            d.findViewById<View>(R.id.submitButton)!!.performClick()
            until { dialogMessage() == retry }
        } finally {
            StubbedApp.stub.unavailable = null
        }
        assertEquals(retry, dialogMessage())
        // After the failed basket fetch, the device's store must still be Stockholm
        // Drottninggatan.
        assertEquals("Stockholm Drottninggatan", (a.application as DralaViaApplication).repoProvider.deviceRepository.storeStateFlow.value.store()?.name)
    }

    @Test
    fun aCarouselLoadsItsNextPageNearItsEnd() {
        explore()
        scrollTo("Styled by you")
        // Finds a scrollable node nested in the scrolling page that holds a @style. text, that is,
        // the carousel of that section.
        val pager = compose.onNode(hasScrollToIndexAction() and hasAnyAncestor(hasScrollToIndexAction()) and hasAnyDescendant(hasText("@style.", substring = true)))
        // Swipes left after each miss so the carousel reaches its end and loads the next page.
        until { shows("Ribbed tank top").also { if (!it) pager.performTouchInput { swipeLeft() } } }
        assertTrue(shows("Ribbed tank top"))
    }

    @Test
    fun deliveryOptionsSwitchFromPickUpToDeliveryOnlyForAServedPostCode() {
        // A store link with another store code; its header later reads Malmö Södergatan.
        launch("s=SE0102").finish()
        // The driver is given the relaunched activity, so its taps and str run against it.
        val app = AppDriver(compose).apply { activity = launch().also { until { shows("Denim edit") } } }
        val choice = { (app.activity.application as DralaViaApplication).repoProvider.deviceRepository.storeStateFlow.value.store()?.omsChoice }
        // The delivery modal counts as closed once its title no longer shows.
        val closed = { !app.shows(app.str(R.string.sl_alneToModal_title_label)) }
        // Waits for the Discover tab's content with the modal shut, then taps the store header to
        // reopen the modal.
        val header = { until { shows("Dresses") && !shows("Denim edit") && closed() }; compose.onAllNodesWithText("Malmö Södergatan", substring = true, useUnmergedTree = true).onFirst().performClick() }
        app.tab(R.id.discoverNavGraph)
        header()
        app.tap(app.str(R.string.sl_alneToModal_pickUp_action))
        app.tap(app.str(R.string.sl_general_apply_action))
        // Pick-up is expected to be stored as a Bopis choice.
        until { choice() is PostCodeSource.Bopis && closed() }
        header()
        app.tap(app.str(R.string.sl_alneToModal_delivery_action))
        app.type("999 99")
        app.tap(app.str(R.string.sl_alneToModal_check_action))
        // 999 99 is expected to be refused as not served, and Try again brings back the post code
        // input.
        app.until { app.shows(app.str(R.string.sl_alneToModal_deliveryNotAvailable_label)) }
        app.tap("Try again")
        app.type("211 45")
        app.tap(app.str(R.string.sl_alneToModal_check_action))
        app.until { app.shows(app.str(R.string.sl_alneToModal_deliveryAvailable_label)) }
        app.tap(app.str(R.string.sl_general_apply_action))
        // The served post code switches the store's choice to Boss, which carries that code.
        until { choice() is PostCodeSource.Boss && closed() }
        assertEquals("211 45", (choice() as PostCodeSource.Boss).postCode?.postCode)
    }
}
