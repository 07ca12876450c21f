/*
 * Drives the whole app under Robolectric against a stubbed backend, from the shopper's side of the
 * basket. Each test launches MainActivity through AppDriver with a query naming the store, and
 * fills or hands over a basket by calling the API directly. It then clicks Compose nodes and
 * checks the current tab destination, the text shown, drawn pixels or the backend's basket. until
 * advances the main looper and polls a condition between steps, and close ends the launched
 * activities after each test.
 */
package com.dralavia.sdk.internal.ui.basket

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.appcompat.app.AlertDialog
import testing.stubApi
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.core.shopperProfileDataStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dralavia.sdk.internal.ui.basketTransfer.BasketTransferFragment
import com.dralavia.sdk.internal.ui.basketTransfer.BasketTransferViewModel
import com.dralavia.slapi.model.SlapiClaimBasketResponse
import com.hm.dralavia.MainActivity
import java.time.Duration
import com.hm.monki.monkispace.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testing.AppDriver
import testing.StubbedApp
import testing.lastVerificationCode

/** The basket as a shopper meets it: items held for them, checkout from it (signed in), and a basket handed over by a link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class, qualifiers = "w411dp-h891dp-xhdpi")
class BasketJobsTest {
    /**
     * An empty compose rule starts no activity of its own; it attaches to the activities AppDriver
     * launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Up to 300 rounds, each advancing the main looper's clock by ms (zero runs only what is
     * already due) and sleeping 20 ms, returning once done holds. Running out of rounds passes
     * silently, leaving failure to later assertions.
     */
    private fun until(ms: Long = 0, done: () -> Boolean) = repeat(300) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); if (done()) return; Thread.sleep(20) }

    @After
    fun close() = StubbedApp.endActivities()

    private fun launch(query: String) = AppDriver(compose).launch("?$query")

    /**
     * The current tab's nav host: the first fragment of the activity's nav host, then that
     * fragment's navHostContainer, or null while either is missing.
     */
    private fun tabHost(a: MainActivity) = a.navHostFragment.childFragmentManager.fragments.firstOrNull()
        ?.childFragmentManager?.findFragmentById(R.id.navHostContainer) as? NavHostFragment
    private fun tabs(a: MainActivity): NavController? = tabHost(a)?.navController

    /** An API client for [token] (a new anonymous user when null) in [store]. */
    private fun api(token: String? = null, store: String = "SE0101") = stubApi(token ?: runBlocking { stubApi().createAnonymousUser() }, store)

    /**
     * The user token the app keeps in its shopper profile, read from the store's current value.
     */
    private fun token() = runBlocking { ApplicationProvider.getApplicationContext<StubbedApp>().shopperProfileDataStore.data.first().userToken }
    /**
     * Substring match over all nodes, so the text may sit inside a longer label or appear more
     * than once.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** First install stops at sign-in; [variants] (a jeans) go in that user's basket; the relaunch opens the basket tab. */
    private fun basketWithJeans(signIn: Boolean = false, store: String = "SE0101", vararg variants: String = arrayOf("0912001001001"), email: String = "kim@mail.example"): MainActivity {
        // The first launch is only there so the app holds a user token for the items added below.
        launch("s=$store").finish()
        val token = token()
        // Items are added for that token in the chosen store. When signing in, verification is
        // requested for the email, and the stub's last code goes into the relaunch query.
        runBlocking { api(token, store).run { variants.forEach { createBasketItem(it, "202501", null, null, null, "FromStore") }; if (signIn) requestUserVerification(token, email, "Kim", true) } }
        val code = if (signIn) "&verificationCode=" + lastVerificationCode() else ""
        val a = launch("s=$store$code")
        val nav = { a.findViewById<BottomNavigationView>(R.id.bottomNav) }
        // Waits for the badge to reach the item count, then asserts it, since until alone never
        // fails.
        until { nav()?.getBadge(R.id.basketNavGraph)?.number == variants.size }
        assertEquals(variants.size, nav()!!.getBadge(R.id.basketNavGraph)?.number)
        nav()!!.selectedItemId = R.id.basketNavGraph
        // Waits until there are as many more-action buttons as items, one per item row.
        until { compose.onAllNodesWithContentDescription(a.getString(R.string.sl_general_more_action)).fetchSemanticsNodes().size == variants.size }
        return a
    }

    /** The till scans the QR code the transfer screen shows and takes the basket. */
    private fun tillTakesTheBasket(a: MainActivity): SlapiClaimBasketResponse {
        // Advancing the clock 20 ms a round lets delayed work progress while waiting for the QR
        // code.
        until(20) { compose.onAllNodesWithContentDescription("QR code").fetchSemanticsNodes().isNotEmpty() }
        // single throws unless exactly one transfer fragment is in the tab.
        val screen = tabHost(a)!!.childFragmentManager.fragments.single { it is BasketTransferFragment }
        // The claim key is read from the view model's QR URL rather than the image. It is then
        // claimed through api(), which creates a new anonymous user separate from the shopper.
        val url = ViewModelProvider(screen)[BasketTransferViewModel::class.java].currentState.qrCodeUrl!!
        return runBlocking { api().claimBasket(Uri.parse(url).getQueryParameter("bs")!!) }
    }

    @Test
    fun basketItemShowsInTheBasketTabWithItsBadge() {
        val a = basketWithJeans()
        assertEquals(R.id.basketFragment, tabs(a)?.currentDestination?.id)
        compose.onAllNodesWithText("Wide leg jeans", substring = true).fetchSemanticsNodes().let { assert(it.isNotEmpty()) }
        // The store scans tags, so its bar offers the profile, though no location was verified.
        assertTrue(compose.onAllNodesWithContentDescription(a.getString(R.string.sl_user_profile_title)).fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun checkoutFromTheBasketOpensCheckout() {
        val a = basketWithJeans(signIn = true)
        // The user signed in during setup, so checkout opens directly, not the resolver that the
        // signed-out test expects.
        compose.onNodeWithText(a.getString(R.string.sl_checkout_title_label)).performClick()
        until { tabs(a)?.currentDestination?.id == R.id.checkoutFragment }
        assertEquals(R.id.checkoutFragment, tabs(a)?.currentDestination?.id)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theCheckoutButtonShowsItsLabelOnItsDarkFill() {
        val a = basketWithJeans()
        // The label node's bounds in window pixels define the area sampled from the screenshot.
        val button = compose.onNodeWithText(a.getString(R.string.sl_checkout_title_label)).fetchSemanticsNode().boundsInWindow
        // Native graphics mode lets the decor view draw real pixels into this ARGB bitmap.
        val screen = a.window.decorView.let { v -> Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) } }
        val pixels = (button.left.toInt() until button.right.toInt()).flatMap { x -> (button.top.toInt() until button.bottom.toInt()).map { y -> Color.luminance(screen.getPixel(x, y)) } }
        assertTrue(pixels.any { it < 0.1f }) // the fill
        assertTrue(pixels.any { it > 0.9f }) // the label, in the app theme's negative text colour
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLevelBarShowsItsTrackAndFillWithinTheRowsPadding() {
        val a = basketWithJeans() // one item of the three to the next level: a third filled
        val bar = a.findViewById<View>(R.id.progressBar)!!
        val image = Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888).also { bar.draw(Canvas(it)) }
        // With a third filled, one sixth of the width lies in the fill and five sixths in the
        // track. On a 600 px bar, x = 100 and x = 500 fall either side of a fill ending at 200.
        val fill = image.getPixel(bar.width / 6, bar.height / 2)
        val track = image.getPixel(bar.width * 5 / 6, bar.height / 2)
        assertTrue(Color.luminance(fill) < 0.9f && Color.luminance(track) < 0.9f && fill != track) // both show on the white basket
        val levelUp = a.findViewById<View>(R.id.levelUp)!!
        // Right edge of levelUp in window pixels. It must stay at least 20 dp clear of the right
        // edge, which at the xhdpi density of 2 is 40 px. If the decor view spans the full 411 dp
        // (822 px), end may reach 782.
        val end = IntArray(2).also { levelUp.getLocationInWindow(it) }[0] + levelUp.width
        assertTrue(end <= a.window.decorView.width - 20 * a.resources.displayMetrics.density)
    }

    /** The till hands a jeans over as [kind] ("Basket" or "Checkout"); the shopper, in the store, opens the claim link. */
    private fun openClaimLink(kind: String): MainActivity {
        // The item is created and handed over by a new anonymous user, whose transfer call returns
        // the claim link.
        val url = runBlocking {
            api().run { initiateBasketTransfer(createBasketItem("0912001001001", "202501", null, null, null, "FromStore").id, kind, emptyList()) }
        }
        launch("s=SE0101").finish()
        // The link's query string becomes the launch query of the shopper's second start.
        return launch(Uri.parse(url).query!!)
    }

    @Test
    fun aBasketHandedOverToPayContinuesToCheckout() {
        val a = openClaimLink("Checkout")
        val pay = a.getString(R.string.sl_checkout_continue_action)
        // Both the claimed-basket screen and its continue button must be present before the click.
        until { tabs(a)?.currentDestination?.id == R.id.basketClaimedFragment && shows(pay) }
        compose.onNodeWithText(pay).performClick()
        // Only the parent graph is checked, so any screen inside the checkout graph passes.
        until { tabs(a)?.currentDestination?.parent?.id == R.id.checkoutNavGraph }
        assertEquals(R.id.checkoutNavGraph, tabs(a)?.currentDestination?.parent?.id)
    }

    @Test
    fun aBasketClaimLinkLandsOnTheBasketTab() {
        val a = openClaimLink("Basket")
        until { tabs(a)?.currentDestination?.parent?.id == R.id.basketNavGraph }
        assertEquals(R.id.basketNavGraph, a.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId)
    }

    @Test
    fun theBasketListsItsItemsWithTotalsAndDiscounts() {
        // The discounts come to 149.70 and 199.50, 349.20 in all; the 898 list total less that
        // leaves 548.80.
        basketWithJeans(variants = arrayOf("0912001001001", "0912004001001"))
        // jeans 499 less 30 %, slip dress 399 less 50 %
        listOf("Wide leg jeans", "Slip dress", "349.20", "548.80").forEach { assert(shows(it)) { it } }
    }

    @Test
    fun anItemIsPausedUnpausedAndRemovedFromItsSheet() {
        val a = basketWithJeans()
        // Each action starts from a fresh sheet opened with the item's more button and ends back
        // on the basket screen. Pause and unpause keep the item, while remove takes it away.
        listOf(R.string.sl_general_pause_action, R.string.sl_general_unpause_action, R.string.sl_general_remove_action).forEach { action ->
            compose.onNodeWithContentDescription(a.getString(R.string.sl_general_more_action)).performClick()
            until { shows(a.getString(action)) && tabs(a)?.currentDestination?.id == R.id.basketMoreItemInfo }
            compose.onNodeWithText(a.getString(action)).performClick()
            until { tabs(a)?.currentDestination?.id == R.id.basketFragment }
        }
        until { !shows("Wide leg jeans") }
        // The backend's basket for this user is checked too, with a null item list counting as
        // empty.
        assertEquals(0, runBlocking { api(token()).getBasketForCurrentStore(null) }.itemsInBasket.orEmpty().size)
    }

    @Test
    fun aTransferredBasketShowsItsQrCodeUntilTheTillTakesIt() {
        val a = basketWithJeans(store = "US0203")
        compose.onNodeWithText(a.getString(R.string.sl_basket_transfer_action)).performClick()
        assertEquals("Basket", tillTakesTheBasket(a).action)
        // until(500) moves the clock half a second a round while waiting for the transferred
        // title.
        until(500) { shows(a.getString(R.string.sl_basketTransferred_title_label)) }
        assert(shows(a.getString(R.string.sl_basketTransferred_title_label)))
    }

    @Test
    fun transferAndPayHandsTheTillTheBagsAsked() {
        val a = basketWithJeans(store = "US0203")
        compose.onNodeWithText(a.getString(R.string.sl_basket_payNow_action)).performClick()
        until { compose.onAllNodesWithContentDescription("Add").fetchSemanticsNodes().isNotEmpty() }
        // Two presses on Add ask for two bags, which the claim later shows as one checkout item of
        // quantity 2.
        repeat(2) { compose.onNodeWithContentDescription("Add").performClick() }
        until { compose.onAllNodesWithText("$1").fetchSemanticsNodes().isNotEmpty() } // two paper bags at 0.50, once their price has loaded
        compose.onNodeWithText(a.getString(R.string.sl_general_continue_action)).performClick()
        assertEquals(listOf(2), tillTakesTheBasket(a).checkoutItems.map { it.quantity })
    }

    @Test
    fun anItemOutOfStockOnlineIsFlaggedWhenTheBasketIsOpenedAgain() {
        val a = basketWithJeans(variants = arrayOf("0912003001001"))
        val nav = a.findViewById<BottomNavigationView>(R.id.bottomNav)!!
        if (tabs(a)?.currentDestination?.id == R.id.basketFragment) { // the check runs on a basket loaded before the tab resumes
            // Switching away and back resumes the basket tab, so the check sees the basket once it
            // has loaded.
            nav.selectedItemId = R.id.exploreNavGraph
            until { tabs(a)?.currentDestination?.parent?.id == R.id.exploreNavGraph }
            nav.selectedItemId = R.id.basketNavGraph
        }
        until { tabs(a)?.currentDestination?.id == R.id.outOfStockFragment && shows(a.getString(R.string.sl_outOfStockMessage_title_label)) }
        assert(shows("Barrel jeans"))
    }

    @Test
    fun checkoutWhenSignedOutOpensTheResolver() {
        val a = basketWithJeans()
        compose.onNodeWithText(a.getString(R.string.sl_checkout_title_label)).performClick()
        until { tabs(a)?.currentDestination?.id == R.id.checkoutResolverFragment }
        assertEquals(R.id.checkoutResolverFragment, tabs(a)?.currentDestination?.id)
    }

    @Test
    fun aPersonalShopperDeletesTheWholeBasketOnceConfirmed() {
        // The basket and signed-in user are set up under the staff email, and that activity is
        // finished before the profile is changed.
        basketWithJeans(signIn = true, email = "staff@store.example").finish()
        // the staff member turns personal-shopper mode on (kept for the next start)
        ApplicationProvider.getApplicationContext<StubbedApp>().run { runBlocking { shopperProfileDataStore.updateData { it.toBuilder().setIsVelnoRo(true).build() } } }
        // The relaunch starts with personal-shopper mode already on in the stored profile.
        val a = launch("s=SE0101")
        until { a.findViewById<BottomNavigationView>(R.id.bottomNav) != null }
        a.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.basketNavGraph
        until { shows("Wide leg jeans") && shows(a.getString(R.string.sl_basket_velnoRoTitle_label)) }
        compose.onNodeWithContentDescription(a.getString(R.string.sl_general_delete_action)).performClick()
        // Deleting asks for confirmation in an AlertDialog, and its positive button confirms.
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { !shows("Wide leg jeans") }
        // After the delete, fetching the basket from the backend throws; runCatching turns that
        // into the failure asserted here.
        assert(runCatching { runBlocking { api(token()).getBasketForCurrentStore(null) } }.isFailure)
    }
}
