/*
 * Checks the main screens under Robolectric against StubbedApp: the bottom bar and its scan
 * button, tab badges, the terms prompt, profile entries, deep links, and the main screen that each
 * kind of store or user lands on. Most tests first call install(), which launches with a store
 * link and stops at sign-in, then relaunch with a query that launch() passes to AppDriver.
 * signIn() has the stub send a verification mail and returns the link query for it. tabs() reaches
 * the tab host's NavController, and until() and tap() poll the main looper for the views and
 * destinations the tests wait on.
 */
package com.hm.dralavia.menu

import android.content.ContextWrapper
import com.google.android.gms.common.wrappers.InstantApps
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import android.widget.TextView
import androidx.core.view.allViews
import app.config.Navigator
import app.config.SlSessionState
import app.core.shopperProfileDataStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hm.dralavia.MainActivity
import com.hm.dralavia.privacy.UserPrivacyFragment
import com.hm.monki.monkispace.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.AppDriver
import testing.StubbedApp
import testing.touch
import testing.stubApi
import testing.lastVerificationCode
import testing.linkOf
import testing.TERMS_URL
import testing.PRIVACY_URL

/** The main screens as a shopper meets them: tabs, scan button, badges, the terms prompt, and each store's own main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class, qualifiers = "w411dp-h891dp-xhdpi")
class MainScreensJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun end() = StubbedApp.endActivities()

    /**
     * Up to 300 rounds of idling and 20 ms sleeps. The return leaves until, because repeat is
     * inline, and a timeout falls through to the caller's assertion.
     */
    private fun until(done: () -> Boolean) = repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }

    private fun tap(text: String) {
        // The test waits for at least one node with this exact text, then clicks the first one.
        until { compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(text, useUnmergedTree = true).onFirst().performClick()
    }

    /**
     * A null query gives an empty string, and any other query gets a leading ?.
     */
    private fun launch(query: String?, expected: Int) = AppDriver(compose).launch(query?.let { "?$it" } ?: "", expected)

    /**
     * The first fragment of the activity's host is the main screen, and its navHostContainer holds
     * the tabs. Any step that is missing yet gives null, which until() keeps polling past.
     */
    private fun tabs(a: MainActivity): NavController? = (a.navHostFragment.childFragmentManager.fragments.firstOrNull()
        ?.childFragmentManager?.findFragmentById(R.id.navHostContainer) as? NavHostFragment)?.navController

    /** First install with [store] stops at sign-in; returns that install's user token. */
    private fun install(store: String = "SE0101"): String {
        // The activity is finished at sign-in. The token is read afterwards from the first value
        // of the shopper profile data store.
        launch("s=$store", R.id.onboardingLoginFragment).finish()
        return runBlocking { ApplicationProvider.getApplicationContext<StubbedApp>().shopperProfileDataStore.data.first().userToken }
    }

    /** An API client for [token] in store SE0101. */
    private fun api(token: String) = stubApi(token, "SE0101")

    /** Has [email] sent a sign-in mail for [token] and returns the link's query (the person opens it). */
    private fun signIn(token: String, email: String, terms: Boolean): String {
        // The terms flag decides whether the link later lands on the terms prompt (false) or goes
        // straight on (true).
        runBlocking { api(token).requestUserVerification(token, email, "Kim", terms) }
        return "s=SE0101&verificationCode=" + lastVerificationCode(email)
    }

    @Test
    fun theScanButtonOverTheBarOpensTheScannerAndEachTabEndsAboveTheBar() {
        install()
        val a = launch(null, R.id.mainFragment)
        // getLocationInWindow fills x and y, and index 1 takes the view's top in window
        // coordinates.
        val top = { id: Int -> IntArray(2).also { a.findViewById<View>(id)!!.getLocationInWindow(it) }[1] }
        assertEquals(top(R.id.bottomNav), top(R.id.navHostContainer) + a.findViewById<View>(R.id.navHostContainer)!!.height) // the tab content ends where the bar starts
        // The scan button is touched rather than clicked, so the touch has to land on the button's
        // drawn area.
        touch(a.findViewById<View>(R.id.bottomNavScanButton)!!)
        until { a.navController.currentDestination?.id == R.id.scannerFragment }
        assertEquals(R.id.scannerFragment, a.navController.currentDestination?.id)
    }

    @Test
    fun theProfileButtonsOfExploreAndDiscoverOpenTheProfile() {
        val app = AppDriver(compose).open()
        val profile = app.str(R.string.sl_user_profile_title)
        app.until { app.shows("Denim edit") }
        app.tap(profile)
        app.until { app.at() == R.id.userProfileFragment }
        assertEquals(R.id.userProfileFragment, app.at())
        // The pop goes back to the main screen before the discover tab is chosen.
        app.activity.navController.popBackStack()
        app.tab(R.id.discoverNavGraph)
        app.until { app.shows("Dresses") && !app.shows("Denim edit") } // the discover tab, explore gone
        app.tap(profile)
        app.until { app.at() == R.id.userProfileFragment }
        assertEquals(R.id.userProfileFragment, app.at())
    }

    @Test
    fun theTermsPromptNamesTheAppAndRecordsConsent() {
        val token = install()
        // With terms not accepted, the verification link stops on the terms prompt.
        val a = launch(signIn(token, "terms@mail.example", false), R.id.userPrivacyFragment)
        val prompt = a.navHostFragment.childFragmentManager.fragments.filterIsInstance<UserPrivacyFragment>().first().requireView()
        assertTrue(prompt.findViewById<TextView>(R.id.consentText)!!.text.contains("DralaVia"))
        // Ticking the box alone moves on to mainFragment, and the stub then reports a
        // termsAcceptedDate for this token.
        prompt.findViewById<View>(R.id.consentCheckbox)!!.performClick()
        until { a.navController.currentDestination?.id == R.id.mainFragment }
        assertEquals(R.id.mainFragment, a.navController.currentDestination?.id)
        assertNotNull(runBlocking { stubApi().getUser(token).termsAcceptedDate })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so a touch lands on the words
    fun theTermsPromptLinksTheTermsOfServiceAndThePrivacyNotice() {
        val token = install()
        val a = launch(signIn(token, "terms.links@mail.example", false), R.id.userPrivacyFragment)
        val text = a.navHostFragment.childFragmentManager.fragments.filterIsInstance<UserPrivacyFragment>().first().requireView().findViewById<TextView>(R.id.legalText)!!
        // linkOf finds the link that covers the given words in the legal text.
        assertEquals(TERMS_URL, linkOf(a, text, a.getString(R.string.sl_privacyModal_termsOfService_action)))
        assertEquals(PRIVACY_URL, linkOf(a, text, a.getString(R.string.sl_privacyModal_privacyNotice_action)))
    }

    @Test
    fun aCheckoutOnlyStoreLandsOnItsOwnMainScreen() {
        // A store code other than SE0101; the launch expects the checkout-only main screen.
        install("US0202")
        launch(null, R.id.mainCheckoutOnlyFragment)
    }

    @Test
    fun aPersonalShopperLandsOnTheirOwnMainScreen() {
        val token = install()
        // The first address from the stub's list of personal shoppers, with terms accepted.
        val link = signIn(token, StubbedApp.stub.personalShoppers.first(), true)
        val app = ApplicationProvider.getApplicationContext<StubbedApp>()
        // The mode is switched on before the launch, so the link lands on mainVelnoRoFragment.
        runBlocking { app.userRepository.setVelnoRoModeEnabled(true) }
        launch(link, R.id.mainVelnoRoFragment)
    }

    @Test
    fun profileMenuEntriesOpenTheirScreenOrLink() {
        install()
        val a = launch(null, R.id.mainFragment)
        // Clicks the first TextView in the window whose text equals the label; first throws if
        // there is none.
        val entry = { text: String -> a.window.decorView.allViews.first { (it as? TextView)?.text == text }.performClick() }
        // A profile link event opens the profile, whose entries the loop then taps.
        SlSessionState.eventHelper.dispatch(Navigator.NavEvent.LinkEvent("https://app.example/profile"))
        until { a.window.decorView.allViews.any { (it as? TextView)?.text == "Customer service" } }
        // The store's country (SE) pages that the app sets.
        mapOf("Customer service" to "customer-service", "Terms and conditions" to "terms", "Privacy policy" to "privacy").forEach { (text, page) ->
            entry(text)
            // peek waits without consuming, and nextStartedActivity then takes the intent, so each
            // entry waits for an intent of its own.
            until { shadowOf(a).peekNextStartedActivity() != null }
            assertEquals("https://app.example/se/$page", shadowOf(a).nextStartedActivity.dataString)
        }
        // Attributions opens a screen of the app rather than an outside page.
        entry("Attributions")
        until { a.navController.currentDestination?.id == R.id.attributionsFragment }
        assertEquals(R.id.attributionsFragment, a.navController.currentDestination?.id)
    }

    @Test
    fun badgesCountTheBasketWithoutPausedItemsAndTheWishlist() {
        val token = runBlocking { stubApi().createAnonymousUser() }
        runBlocking {
            api(token).run {
                // The first basket item stays active.
                createBasketItem("0912001001001", "202501", null, null, null, "FromStore")
                // The second item's row comes from the last entry of the basket returned after it
                // was added.
                val row = createBasketItem("0912001001002", "202501", null, null, null, "FromStore").itemsInBasket!!.last().itemRowPosition
                // The second item is toggled on that row, which the test name calls paused, so the
                // basket badge should count 1 of 2 items.
                toggleBasketItem("SE0101", row, true)
                addWishlistItem("0912001001001", null, "202501")
            }
        }
        val nav = launch("s=SE0101&userToken=$token", R.id.mainFragment).findViewById<BottomNavigationView>(R.id.bottomNav)!!
        until { nav.getBadge(R.id.basketNavGraph)?.number == 1 && nav.getBadge(R.id.wishlistNavGraph)?.number == 1 }
        assertEquals(1, nav.getBadge(R.id.basketNavGraph)?.number)
        assertEquals(1, nav.getBadge(R.id.wishlistNavGraph)?.number)
    }

    @Test
    fun theInstantAppLandsOnTheInstantMainScreen() {
        val app = ApplicationProvider.getApplicationContext<StubbedApp>()
        // Edits the app's own package info in place through the shadow package manager, before
        // install() starts the app.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.privateFlags += 1 shl 7
        // Play services cached "installed" at the app's start; a check from another context makes it look again.
        InstantApps.isInstantApp(object : ContextWrapper(app) { override fun getApplicationContext() = this })
        // The launch sees the edited package info and is expected to reach the instant main
        // screen.
        install()
        launch(null, R.id.mainInstantFragment)
    }

    @Test
    fun eachDeepLinkOpensItsTarget() {
        install()
        val a = launch(null, R.id.mainFragment)
        val link = { path: String -> SlSessionState.eventHelper.dispatch(Navigator.NavEvent.LinkEvent("https://app.example/$path")) }
        // Tab links are checked by the parent graph of the tabs' current destination, such as
        // basket leading to basketNavGraph.
        for ((path, graph) in listOf("basket" to R.id.basketNavGraph, "wishlist" to R.id.wishlistNavGraph, "browse" to R.id.discoverNavGraph, "store" to R.id.exploreNavGraph)) {
            link(path)
            until { tabs(a)?.currentDestination?.parent?.id == graph }
            // The path is the failure message, naming the link that failed.
            assertEquals(path, graph, tabs(a)?.currentDestination?.parent?.id)
        }
        // Screen links are checked on the activity's own controller; signin and signup both lead
        // to loginFragment.
        for ((path, dest) in listOf("profile" to R.id.userProfileFragment, "signin" to R.id.loginFragment, "signup" to R.id.loginFragment, "scan" to R.id.scannerFragment)) {
            link(path)
            until { a.navController.currentDestination?.id == dest }
            assertEquals(path, dest, a.navController.currentDestination?.id)
            // Each screen is popped so the next link starts from the main screen; scan is last, so
            // nothing needs popping after it.
            if (path != "scan") a.navController.popBackStack()
        }
    }
}
