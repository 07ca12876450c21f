package com.dralavia.sdk.internal.ui.checkout

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.assertIsNotDisplayed
import android.webkit.WebView
import androidx.core.view.allViews
import app.checkout.web.DeliveryScriptBridge
import org.junit.Assert.assertFalse
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.config.SlSessionState
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.service.DropInServiceResult
import com.dralavia.sdk.internal.payment.provider.adyen.SlAdyenDropInService
import com.hm.monki.monkispace.R
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.BackendStub
import testing.AppDriver
import testing.StubbedApp
import testing.stubApi
import testing.touch
import testing.settle
import testing.TERMS_URL
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult

/**
 * Checkout of a basket from the basket tab, paid by card. The payment provider's drop-in is a screen of its own
 * library: the test acts as it, paying through the app's drop-in service (the stub's billing stand-in authorises)
 * and handing the result code back to checkout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class, qualifiers = "w411dp-h891dp-xhdpi")
class CheckoutJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = AppDriver(compose)
    private val flags = SlSessionState.sessionHelper.featureFlags

    @After
    fun end() { BackendStub.authorisePayments = false; StubbedApp.stub.online.remove(JEANS); SlSessionState.sessionHelper.featureFlags = flags; StubbedApp.endActivities() }

    /** A shopper ([mail]) signs in with a jeans in their SE0101 basket, checks out, pays by card and lands on the success screen. */
    private fun paid(mail: String) = pay(mail).apply {
        until { tabs.currentDestination?.id == R.id.paymentSuccessFragment && shows(str(R.string.sl_checkoutSuccess_viewItems_action)) }
    }

    /** An anonymous shopper opens the [store] link with a jeans in their basket ([mode] InStore or FromStore); the stub's API as them. */
    private fun anon(store: String, mode: String = "InStore") = app.run {
        activity = launch("?s=$store")
        val token = userToken
        val api = stubApi(token, store)
        runBlocking { api.createBasketItem("0912001001001", "202501", null, null, null, mode) }
        activity.finish()
        activity = launch("")
        api
    }

    /** The basket tab, once it counts and shows the jeans. */
    private fun toBasket() = app.run {
        toBasketTab()
        until { shows("Wide leg jeans") }
    }

    /** The basket tab -> checkout ([guest]: then Continue, past the offer to sign up). */
    private fun toCheckout(guest: Boolean = false) = app.run {
        toBasket()
        tap(str(R.string.sl_checkout_title_label))
        if (guest) tap(str(R.string.sl_checkout_continue_action))
    }

    /** Touches [words] where the checkout's [text] lays them out (in NATIVE graphics); returns the address then opened. */
    private fun linkIn(text: String, words: String): String? {
        val node = { compose.onAllNodes(hasText(text, substring = true), true).onFirst() }
        app.until { app.shows(text) }
        settle()
        node().performScrollTo()
        val layout = ArrayList<TextLayoutResult>().also { node().fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(it) }.first()
        node().performTouchInput { click(layout.getBoundingBox(layout.layoutInput.text.indexOf(words)).center) }
        app.until { shadowOf(app.activity).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        return shadowOf(app.activity).nextStartedActivity?.dataString
    }

    /** As [paid], up to the drop-in's result [code] (the stub's billing stand-in answers it). */
    private fun pay(mail: String, code: String = "Authorized") = app.apply {
        BackendStub.authorisePayments = code == "Authorized"
        app.signIn(mail)
        toCheckout()
        until(payable)
        tap(str(R.string.sl_checkout_payment_action))
        until { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val dropIn = shadowOf(activity).nextStartedActivityForResult
        val service = Robolectric.setupService(SlAdyenDropInService::class.java)
        var result: DropInServiceResult? = null
        thread { result = service.makePaymentsCall(JSONObject("""{"paymentMethod":{"type":"scheme"},"storePaymentMethod":false}""")) }
        until { result != null }
        assertEquals(code, (result as DropInServiceResult.Finished).result)
        shadowOf(activity).receiveResult(dropIn.intent, Activity.RESULT_OK, Intent().putExtra(DropIn.RESULT_KEY, code))
    }

    @Test
    fun anAuthorisedPaymentShowsTheSuccessScreen() {
        paid("paid@mail.example")
        assertEquals(R.id.paymentSuccessFragment, app.tabs.currentDestination?.id)
        assertTrue(app.shows(app.str(R.string.sl_checkoutSuccess_viewItems_action)))
    }

    @Test
    fun aRefusedPaymentShowsThePaymentFailedMessageInCheckout() {
        pay("refused@mail.example", "Refused")
        val failed = { ArrayList<View>().also { app.activity.window.decorView.findViewsWithText(it, app.str(R.string.sl_start_payment_failed_title), View.FIND_VIEWS_WITH_TEXT) } }
        app.until { failed().isNotEmpty() }
        assertEquals(R.id.paymentFailedFragment, app.tabs.currentDestination?.id)
        assertTrue(failed().isNotEmpty())
        touch(app.activity.findViewById(R.id.retryButton)!!)
        app.until { app.tabs.currentDestination?.id == R.id.checkoutFragment && app.shows(app.str(R.string.sl_checkout_payment_action)) }
        assertEquals(R.id.checkoutFragment, app.tabs.currentDestination?.id)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so a touch lands on the words
    fun theTermsLineLinksTheTermsAndConditions() {
        app.signIn("terms.line@mail.example")
        toCheckout()
        val label = app.str(R.string.sl_checkout_termsAndConditions_action)
        assertEquals(TERMS_URL, linkIn(app.activity.getString(R.string.sl_checkout_termsAndConditions_text, label), label))
    }

    @Test
    fun viewItemsOpensTheOrdersItems() {
        paid("items@mail.example").tap(app.str(R.string.sl_checkoutSuccess_viewItems_action))
        app.until { app.tabs.currentDestination?.id == R.id.checkoutOrderDetailsFragment && app.shows("Wide leg jeans") }
        assertEquals(R.id.checkoutOrderDetailsFragment, app.tabs.currentDestination?.id)
        assertTrue(app.shows("Wide leg jeans"))
    }

    @Test
    @Config(qualifiers = "w411dp-h356dp-xhdpi") // a short screen, where the checkout scrolls the e-mail field out of sight
    fun aWrongEmailShowsItsErrorAndIsScrolledToWhenContinuing() {
        anon("SE0102", "FromStore")
        toBasket()
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(app.str(R.string.sl_checkout_title_label)))
        app.tap(app.str(R.string.sl_checkout_title_label))
        app.tap(app.str(R.string.sl_checkout_continue_action))
        app.type("kim@")
        app.tap(app.str(R.string.sl_checkoutDelivery_pickUpTitle_label))
        app.until(app.payable)
        val error = app.str(R.string.sl_checkout_customerEmail_error_label)
        val mail = compose.onAllNodes(hasText("kim@")).onFirst()
        compose.onAllNodes(hasScrollAction()).onFirst().performTouchInput { swipeUp() } // to the end
        mail.assertIsNotDisplayed()
        app.tap(app.str(R.string.sl_checkout_payment_action))
        app.until { runCatching { mail.assertIsDisplayed() }.isSuccess }
        mail.assertIsDisplayed() // scrolled back to
        app.nodes(error, true).onFirst().assertIsDisplayed()
        assertEquals(R.id.checkoutFragment, app.tabs.currentDestination?.id)
    }

    @Test
    fun shipFromStoreChecksThePostCodeAndTakesTheWidgetsDelivery() {
        SlSessionState.sessionHelper.featureFlags = flags.copy(velnoRoMobilePos = true) // the host offers delivery from stores
        anon("SE0102", "FromStore")
        toCheckout(true)
        app.tap(app.str(R.string.sl_checkoutDelivery_deliveryTitle_label))
        val check = app.str(R.string.sl_checkoutPostalCodeForm_check_action)
        app.until { app.nodes(check, true).fetchSemanticsNodes().isNotEmpty() }
        app.type("99999")
        app.tap(check)
        app.until { app.shows(app.str(R.string.sl_alneToModal_deliveryNotAvailable_label)) }
        assertTrue(app.shows(app.str(R.string.sl_alneToModal_deliveryNotAvailable_label)))
        app.type("21120")
        app.tap(check)
        val web = { app.activity.window.decorView.allViews.filterIsInstance<WebView>().firstOrNull() }
        app.until { compose.waitForIdle(); web() != null } // the widget's page loads once the post code has delivery
        val pay = app.str(R.string.sl_checkout_payment_action)
        assertTrue(app.nodes(pay, true).fetchSemanticsNodes().isEmpty())
        // The widget's script (Robolectric's WebView runs none) reports the delivery chosen in it to the bridge.
        (shadowOf(web()).getJavascriptInterface("Android") as DeliveryScriptBridge).postMessage("""{"key":"deliveryAddressChange","value":true}""")
        app.until(app.payable)
        assertTrue(app.payable())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text laid out as on a device, so the tap finds the link's words
    fun theHelpLinkOpensTheStoresCountrysCustomerServicePage() {
        anon("SE0102", "FromStore")
        toCheckout(true)
        val label = app.str(R.string.sl_checkout_customerService_action)
        assertEquals("https://app.example/se/customer-service", linkIn(app.activity.getString(R.string.sl_checkout_customerService_text, label), label))
    }

    @Test
    fun anItemSoldOutSinceTheBasketOpenedStopsThePayment() {
        anon("SE0102", "FromStore")
        toBasket()
        StubbedApp.stub.online[JEANS] = 0
        app.tap(app.str(R.string.sl_checkout_title_label))
        app.tap(app.str(R.string.sl_checkout_continue_action))
        val soldOut = app.str(R.string.sl_outOfStockMessage_body_checkout_text)
        app.until { app.tabs.currentDestination?.id == R.id.outOfStockFragment && app.shows(soldOut) }
        assertTrue(app.shows(soldOut))
        assertEquals(null, shadowOf(app.activity).peekNextStartedActivityForResult())
    }

    @Test
    fun cancellingCheckoutInACheckoutOnlyStoreDeletesTheBasket() {
        val api = anon("US0202")
        val gone = { runCatching { runBlocking { api.getBasketForCurrentStore(null) } }.isFailure }
        assertFalse(gone())
        val items = { n: Int -> app.activity.resources.getQuantityString(R.plurals.sl_general_items_label, n, n) }
        app.until { app.shows(items(1)) }
        app.tap(app.str(R.string.sl_checkout_cancelPayment_action))
        app.tap(app.str(R.string.sl_general_yes_action))
        // The store's checkout starts over, without the cancelled basket.
        app.until { gone() && app.shows(items(0)) && !app.shows(items(1)) }
        assertTrue(gone())
        assertTrue(app.shows(items(0)) && !app.shows(items(1)))
    }
}

private const val JEANS = "0912001001001"
