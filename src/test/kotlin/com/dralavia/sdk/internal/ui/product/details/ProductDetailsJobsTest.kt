/*
 * Runs the product details screen end to end under Robolectric. Each test reaches the screen by
 * scanning an item in store through AppDriver, acts on its Compose nodes, and checks the result on
 * the stub backend, in the started intents or in the screen's view model. Every wait goes through
 * app.until, because the screen loads its data asynchronously. Tests that need swatches, stock or
 * post-code delivery switch the session's feature flags first. After every test the flags read
 * when the test instance was created are put back and the activities are ended.
 */
package com.dralavia.sdk.internal.ui.product.details

import android.content.Intent
import android.os.Parcel
import com.dralavia.sdk.ui.clearBasket.ClearBasketFragment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hm.monki.monkispace.R
import app.config.SlSessionState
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

/** Product details of a product scanned in store: add to bag, colours, favourites and share. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class, qualifiers = "w411dp-h891dp-xhdpi")
class ProductDetailsJobsTest {
    /**
     * An empty rule starts no activity itself; it finds the Compose content of whichever activity
     * the test brings up.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Read while the instance is built, before any test body changes the flags. JUnit builds a
     * fresh instance per test, so this holds the flags each test started with.
     */
    private val flags = SlSessionState.sessionHelper.featureFlags

    @After
    fun end() { SlSessionState.sessionHelper.featureFlags = flags; StubbedApp.endActivities() }

    private val app = AppDriver()

    /**
     * True when at least one node in the unmerged tree contains text as a substring, ignoring
     * case. runCatching turns the failed assertion into false, so the helper can drive waits and
     * negative checks.
     */
    private fun shows(text: String) = runCatching { compose.onAllNodesWithText(text, true, true, true).onFirst().assertExists() }.isSuccess

    /** The app user's wishlist as the backend keeps it. */
    private fun api() = stubApi(app.userToken, "SE0101")

    /**
     * Scans the same item every time. The wait ends only once the details destination is current
     * and its add-to-bag button is drawn, so later steps never act on a half-loaded screen.
     */
    private fun scannedJeans() {
        app.openScanner()
        app.scan(32 to "7320010010015")
        app.until { app.at() == R.id.productDetailsFragment && shows("Add to bag") }
    }

    @Test
    fun favouriteToggleStoresAndRemovesTheProduct() {
        scannedJeans()
        // Reads the wishlist from the backend on every call, so the waits below see the favourite
        // change once the app has sent it.
        val wished = { runBlocking { api().getWishlist().items.orEmpty().map { it.item.articleNo } } }
        compose.onAllNodesWithContentDescription("Add to favorites").onFirst().performClick()
        app.until { wished() == listOf("0912001001") }
        assertEquals(listOf("0912001001"), wished())
        // After the add is stored, the button's description switches to the remove label. Waiting
        // for it keeps the second tap off the old button.
        app.until { compose.onAllNodesWithContentDescription("Remove from favorites").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription("Remove from favorites").onFirst().performClick()
        app.until { wished().isEmpty() }
        assertEquals(emptyList<String>(), wished())
    }

    @Test
    fun shareSendsTheProductsOnlineAddress() {
        scannedJeans()
        compose.onAllNodesWithContentDescription("Share").onFirst().performClick()
        // nextStartedActivity takes the latest started intent off Robolectric's queue. The share
        // button starts a chooser that wraps the actual send intent in EXTRA_INTENT.
        val chooser = shadowOf(ApplicationProvider.getApplicationContext<StubbedApp>()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text must end with the product's article number as its path.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("p/0912001001"))
    }

    @Test
    fun addToBagPutsTheProductInTheBasketAndOnTheBadge() {
        scannedJeans()
        compose.onAllNodesWithText("Add to bag", true, true, true).onFirst().performClick()
        // Only an enabled View bag button counts, and that is what marks the add as finished.
        val viewBag = { compose.onAllNodes(hasText("View bag") and isEnabled()) }
        app.until { viewBag().fetchSemanticsNodes().isNotEmpty() }
        assertEquals(listOf("0912001001001"), runBlocking { api().getBasketForCurrentStore(null).itemsInBasket.orEmpty().map { it.item.variantNo } })
        viewBag().onFirst().performClick()
        // Reads the count on the basket tab's badge; it is null while there is no bottom bar or no
        // badge.
        val badge = { app.activity.findViewById<BottomNavigationView>(R.id.bottomNav)?.getBadge(R.id.basketNavGraph)?.number }
        // Waits until both the badge and the basket listing with the product name are up before
        // asserting.
        app.until { badge() == 1 && shows("Wide leg jeans") }
        assertEquals(1, badge())
    }

    /** Swatches show where the brand turns them on; with stock information (a developer setting) they can be picked in store. */
    @Test
    fun anotherColourShowsThatVariant() {
        // copy keeps every other flag of the saved set, and end() puts the saved set back.
        SlSessionState.sessionHelper.featureFlags = flags.copy(productColorSwatch = true, stockInformation = true)
        scannedJeans()
        // Black is found by its content description. Mid blue is the scanned variant's colour, so
        // after the tap it must be gone while Black shows.
        app.until { compose.onAllNodesWithContentDescription("Black").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(shows("Mid blue"))
        compose.onAllNodesWithContentDescription("Black").onFirst().performClick()
        app.until { shows("Black") }
        assertTrue(shows("Black"))
        assertTrue(!shows("Mid blue"))
    }

    /** A basket filled from the store's online stock meets an item scanned in store: the sheet turns the basket to in-store, then adds. */
    @Test
    fun addingInTheOtherModeGoesThroughTheClearBasketSheet() {
        app.open()
        // Before the scan, the user gets a basket item created with "FromStore", so the in-store
        // add meets a basket in the other mode.
        runBlocking { api().createBasketItem("0912001002003", "202501", null, null, null, "FromStore") }
        scannedJeans()
        compose.onAllNodesWithText("Add to bag", true, true, true).onFirst().performClick()
        // Matches the sheet's clear button by its resource string, ignoring case.
        val clear = { compose.onAllNodes(hasText(app.str(R.string.sl_clearBasketSheet_clear_action), ignoreCase = true) and hasClickAction()) }
        app.until { clear().fetchSemanticsNodes().isNotEmpty() }
        // Leaving the app while the sheet shows: the system parcels the sheet's arguments with the saved state.
        Parcel.obtain().writeBundle(app.activity.navHostFragment.childFragmentManager.fragments.last { it is ClearBasketFragment }.requireArguments())
        clear().onFirst().performClick()
        // A set, because only membership matters: the earlier item stays and the scanned one joins
        // it.
        val basket = { runBlocking { api().getBasketForCurrentStore(null).itemsInBasket.orEmpty().map { it.item.variantNo }.toSet() } }
        app.until { "0912001001001" in basket() && compose.onAllNodes(hasText("View bag") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(setOf("0912001002003", "0912001001001"), basket())
    }

    /**
     * Matches clickable, enabled nodes by text, ignoring case, so a wait on it skips buttons that
     * are still disabled.
     */
    private fun button(text: String) = compose.onAllNodes(hasText(text, ignoreCase = true) and hasClickAction() and isEnabled())

    /** In a store that ships from its stock (with stock information on), the scanned jeans' post-code sheet checks [code]. */
    private fun checkPostCode(code: String, then: () -> Unit) {
        // Unlike scannedJeans, this opens the app for the SE0102 store and reaches the scanner
        // through the bottom bar.
        SlSessionState.sessionHelper.featureFlags = flags.copy(stockInformation = true)
        app.open("?s=SE0102").tab(R.id.bottomNavScanButton)
        app.until { app.at() == R.id.scannerFragment }
        app.scan(32 to "7320010010015")
        app.until { app.at() == R.id.productDetailsFragment && button("Postcode").fetchSemanticsNodes().isNotEmpty() }
        // performSemanticsAction calls the node's click handler directly, without placing a touch,
        // after scrolling the node into view.
        button("Postcode").onFirst().performScrollTo().performSemanticsAction(SemanticsActions.OnClick) // as the style-with card
        // The sheet's text field is the node with a set-text action.
        app.until { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement(code)
        button("Check").onFirst().performClick()
        // Runs the caller's checks once Check has been pressed.
        then()
    }

    @Test
    fun aCheckedPostCodeShowsOnTheDeliveryLine() = checkPostCode("21120") {
        // 21120 is accepted: the sheet offers Apply, and applying returns to details with the code
        // on the delivery line.
        app.until { button("Apply").fetchSemanticsNodes().isNotEmpty() }
        button("Apply").onFirst().performClick()
        app.until { app.at() == R.id.productDetailsFragment && shows("Delivery available: 21120") }
        assertTrue(shows("Delivery available: 21120"))
    }

    /** A post code the store does not deliver to is refused on the sheet and leaves no delivery line. */
    @Test
    fun anUnservedPostCodeIsRefused() = checkPostCode("99999") {
        // Searches the unmerged tree for nodes holding 99999 other than the text field itself,
        // that is, the sheet's message echoing the refused code.
        val refused = { compose.onAllNodes(hasText("99999", substring = true) and !hasSetTextAction(), true).fetchSemanticsNodes().isNotEmpty() }
        app.until { refused() && shows("Try again") }
        assertTrue(refused() && shows("Delivery not available"))
        assertTrue(button("Apply").fetchSemanticsNodes().isEmpty())
        assertTrue(!shows("Delivery available: 99999"))
    }

    /** With stock information on, a tapped size becomes the selected variant. */
    @Test
    fun aPickedSizeBecomesTheSelectedVariant() {
        SlSessionState.sessionHelper.featureFlags = flags.copy(stockInformation = true)
        scannedJeans()
        val size = compose.onAllNodes(hasText("26") and hasClickAction())
        app.until { size.fetchSemanticsNodes().isNotEmpty() }
        size.onFirst().performSemanticsAction(SemanticsActions.OnClick)
        // Reads the selected variant straight from the view model's state. The tapped size 26 must
        // turn it into 0912001001002, another variant of the same article.
        val variant = { (app.screen() as ProductDetailsFragment).viewModel.uiStateReadOnly.value.effectiveProductState.product.variantNo }
        app.until { variant() == "0912001001002" }
        assertEquals("0912001001002", variant())
    }

    @Test
    fun aStyleWithCardOpensThatProductsDetails() {
        scannedJeans()
        val card = compose.onAllNodes(hasClickAction() and hasText("Ribbed tank top", substring = true))
        app.until { card.fetchSemanticsNodes().isNotEmpty() }
        card.onFirst().performScrollTo().performSemanticsAction(SemanticsActions.OnClick) // a touch at its centre lands on a view over the screen's foot
        // Reads the new destination from the current back stack entry's navArgs, which carry the
        // product that was opened.
        val shown = { app.activity.navController.currentBackStackEntry?.arguments?.getParcelable<ProductDetailsNavArgs>("navArgs")?.product?.name }
        app.until { shown() == "Ribbed tank top" }
        assertEquals("Ribbed tank top", shown())
    }
}
