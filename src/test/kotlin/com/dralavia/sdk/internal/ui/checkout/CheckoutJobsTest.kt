package com.dralavia.sdk.internal.ui.checkout

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.config.SlSessionState
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.service.DropInServiceResult
import com.dralavia.sdk.internal.payment.provider.adyen.SlAdyenDropInService
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import stub.BackendStub
import testing.AppDriver
import testing.StubbedApp
import testing.stubApi
import testing.lastVerificationCode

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

    @After
    fun end() { BackendStub.authorisePayments = false; StubbedApp.endActivities() }

    /** A shopper ([mail]) signs in with a jeans in their SE0101 basket, checks out, pays by card and lands on the success screen. */
    private fun paid(mail: String) = pay(mail).apply {
        until { tabs.currentDestination?.id == R.id.paymentSuccessFragment && shows(str(R.string.sl_checkoutSuccess_viewItems_action)) }
    }

    /** The shopper ([mail]) signs in by the link in their mail with a jeans in their [store] basket; the stub's API as them. */
    private fun signIn(mail: String, store: String = "SE0101") = app.run {
        SlSessionState.checkoutToken = "live_" + "A".repeat(32) // the host's key (format: live_ and 32 letters)
        open()
        val token = userToken
        val api = stubApi().apply { userTokenProvider = { token }; storeCodeProvider = { store }; countryProvider = { "SE" } }
        runBlocking { api.createBasketItem("0912001001001", "202501", null, null, null, "InStore"); api.requestUserVerification(token, mail, "Kim", true) }
        activity.finish()
        open("?s=$store&verificationCode=" + lastVerificationCode(mail))
        api
    }

    private val payable = { compose.onAllNodes(hasText(app.str(R.string.sl_checkout_payment_action)) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }

    /** As [paid], up to the drop-in's result [code] (the stub's billing stand-in answers it). */
    private fun pay(mail: String, code: String = "Authorized") = app.apply {
        BackendStub.authorisePayments = code == "Authorized"
        signIn(mail)
        val nav = { activity.findViewById<BottomNavigationView>(R.id.bottomNav) }
        until { nav()?.getBadge(R.id.basketNavGraph)?.number == 1 }
        nav()!!.selectedItemId = R.id.basketNavGraph
        tap(str(R.string.sl_checkout_title_label))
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
        app.activity.findViewById<View>(R.id.retryButton)!!.performClick()
        app.until { app.tabs.currentDestination?.id == R.id.checkoutFragment && app.shows(app.str(R.string.sl_checkout_payment_action)) }
        assertEquals(R.id.checkoutFragment, app.tabs.currentDestination?.id)
    }

    @Test
    fun viewItemsOpensTheOrdersItems() {
        paid("items@mail.example").tap(app.str(R.string.sl_checkoutSuccess_viewItems_action))
        app.until { app.tabs.currentDestination?.id == R.id.checkoutOrderDetailsFragment && app.shows("Wide leg jeans") }
        assertEquals(R.id.checkoutOrderDetailsFragment, app.tabs.currentDestination?.id)
        assertTrue(app.shows("Wide leg jeans"))
    }
}
