/*
 * Seeds paid orders directly through the API, using the continuations the checkout uses, then
 * signs the shopper in through the e-mailed verification link and opens purchases from the
 * profile. A feature flag set just before the tap chooses between the legacy purchase history and
 * the OMS order history. Tests then read the screen's Compose nodes and the fragments' view
 * models. They make the stub unavailable to reach failure and retry states. The static stub
 * settings and the flag are reset after each test.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import android.content.Intent
import testing.stubApi
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.webkit.WebView
import androidx.core.view.allViews
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.basket2.Price
import app.config.SlSessionState
import app.orderview.OrderViewTotal
import app.checkout.model.FulfillmentType
import app.repository.FulfillmentSystem
import app.repository.OmsPaymentMethodsContinuation
import app.repository.PaymentMethodsContinuation
import app.repository.PaymentPreviewContinuation
import app.repository.PaymentRepository
import app.repository.StoreApiClient
import com.dralavia.sdk.internal.repository.data.LegacyPurchaseHistoryItem
import com.dralavia.sdk.internal.ui.orderDetails.OrderDetailsFragment
import com.dralavia.sdk.internal.ui.orderDetails.OrderDetailsState
import com.hm.dralavia.MainActivity
import com.hm.monki.monkispace.R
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
import stub.BackendStub
import testing.StubbedApp
import testing.lastVerificationCode

/** Paid orders (the checkout's path through the API), then the shopper signs in by the e-mailed link and opens profile -> purchases. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class, qualifiers = "w411dp-h891dp-xhdpi")
class PurchaseHistoryJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var activity: MainActivity

    /**
     * BackendStub.authorisePayments is static and is switched on while seeding, so it is turned
     * off here. The refused requests are cleared and the legacy history flag is set back on.
     */
    @After
    fun stop() {
        StubbedApp.endActivities()
        BackendStub.authorisePayments = false
        StubbedApp.stub.unavailable = null
        SlSessionState.sessionHelper.featureFlags = SlSessionState.sessionHelper.featureFlags.copy(useLegacyPurchaseHistoryApi = true)
    }

    /**
     * An idle, check and sleep loop: at most 300 rounds of 20 ms, returning without failing if
     * done never holds.
     */
    private fun until(done: () -> Boolean) = repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }

    private fun View.withText(text: String): View? =
        if (this is TextView && this.text.toString() == text) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.withText(text) }

    /**
     * First fragment of type F in the nav host, or null, so lambdas can poll it before the screen
     * exists.
     */
    private inline fun <reified F : Fragment> shown(): F? =
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.filterIsInstance<F>()?.firstOrNull()

    /**
     * Matches by substring, ignoring case. [0] throws when nothing matches, and runCatching turns
     * that into false.
     */
    private fun seen(text: String) = runCatching { compose.onAllNodesWithText(text, substring = true, ignoreCase = true)[0].assertExists() }.isSuccess

    private fun signInAndOpenProfile(mail: String, orders: Int, store: String, type: FulfillmentType = FulfillmentType.ScanAndPay) {
        val api = stubApi()
        // Each call pays its orders as a new anonymous user.
        val token = runBlocking { api.createAnonymousUser() }
        api.userTokenProvider = { token }
        api.storeCodeProvider = { store }
        // The country is the store code's first two letters: SE0101 gives SE and US0201 gives US.
        api.countryProvider = { store.take(2) }
        runBlocking {
            // Each round makes a new basket with one item, previews the payment, sets up payment
            // methods for the fulfilment type, and pays. With 0 orders the loop is skipped and the
            // user is only verified.
            repeat(orders) {
                val basket = api.createBasketItem("0912001001001", "202501", null, null, null, "FromStore")
                StoreApiClient(api).PaymentPreviewContinuation(store, basket.id, emptyList(), null, null)
                // Scan-and-pay uses the plain payment methods continuation. Other types go through
                // the OMS one, with the type and the GreyOrange system.
                if (type == FulfillmentType.ScanAndPay) PaymentMethodsContinuation(PaymentRepository(api), basket.id, null, mail, emptyMap())()
                else OmsPaymentMethodsContinuation(PaymentRepository(api), null, "Jane", type, FulfillmentSystem.GreyOrange, basket.id, "", mail, emptyMap(), null)()
                // Set before the payment starts. stop() turns it off again.
                BackendStub.authorisePayments = true
                api.initiatePayment(mapOf("type" to "scheme"), "", false, "")
            }
            // This mail's code goes into the deep link that signs the shopper in.
            api.requestUserVerification(token, mail, "Jane", true)
        }
        val code = lastVerificationCode(mail)
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setData(Uri.parse("https://app.example/?s=$store&verificationCode=$code"))
        ActivityScenario.launch<MainActivity>(intent).onActivity { activity = it }
        // Waits until the app has left startFragment. A null destination is excluded too, since it
        // means no destination yet.
        until { activity.navController.currentDestination?.id !in setOf(R.id.startFragment, null) }
        activity.navController.navigate(R.id.globalActionToUserProfile)
    }

    private fun openPurchases(mail: String, orders: Int = 1, store: String = "SE0101", type: FulfillmentType = FulfillmentType.ScanAndPay, oms: Boolean = false) {
        signInAndOpenProfile(mail, orders, store, type)
        // Set after sign-in but before the tap below: oms false gives the legacy history, true the
        // OMS order history.
        SlSessionState.sessionHelper.featureFlags = SlSessionState.sessionHelper.featureFlags.copy(useLegacyPurchaseHistoryApi = !oms)
        val purchases = activity.getString(R.string.sl_profileSignedIn_purchases_action)
        until { activity.window.decorView.withText(purchases) != null }
        activity.window.decorView.withText(purchases)!!.performClick()
    }

    /** Taps the paid order's row in the order history (OMS) and gives the order its details screen shows. */
    private fun openOmsOrder(mail: String, store: String, row: String, type: FulfillmentType = FulfillmentType.ScanAndPay, down: Boolean = false): () -> OrderDetailsState.WithPurchaseHistoryOrder? {
        openPurchases(mail, 1, store, type, oms = true)
        until { seen(row) }
        // With down, the stub is made unavailable before the row is tapped, so the details load
        // fails. Otherwise the setting is cleared.
        StubbedApp.stub.unavailable = "".takeIf { down }
        compose.onNodeWithText(row).performClick()
        // Returns a lambda so callers can poll the details view model's state. It gives null until
        // the order has loaded.
        return { shown<OrderDetailsFragment>()?.viewModel?.uiState?.value as? OrderDetailsState.WithPurchaseHistoryOrder }
    }

    @Test
    fun paidOrderListedAndItsReceiptOpens() {
        openPurchases("jane@mail.example")
        // Rows are labelled with the store's name and city.
        val row = "Stockholm Drottninggatan, Stockholm"
        until { seen(row) }
        compose.onNodeWithText(row).performClick()
        // The receipt is the backend's page in a WebView, which draws nothing here: the page that the screen's WebView holds.
        val page = { activity.window.decorView.allViews.filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadData }?.let { String(Base64.decode(it.data, Base64.DEFAULT)) } }
        // Each round also waits for Compose to go idle before reading the WebView's data.
        until { compose.waitForIdle(); page() != null }
        assertEquals(R.id.purchaseReceiptFragment, activity.navController.currentDestination?.id)
        assertTrue(page()!!.contains("Wide leg jeans") && page()!!.contains("Total"))
    }

    @Test
    fun purchaseListShowsDateTotalAndStatusAndPagesOn() {
        openPurchases("nine@mail.example", orders = 9)
        val state = { shown<PurchaseHistoryFragment>()?.viewModel?.state?.value as? PurchaseHistoryState.Orders }
        until { state() != null && seen("Stockholm Drottninggatan, Stockholm") }
        // Nine orders are paid but the first page holds 8, so the ninth arrives only with the next
        // page.
        assertEquals(8, state()!!.purchases.size)
        val first = state()!!.purchases[0] as LegacyPurchaseHistoryItem
        // The first row's long date and total must both show, formatted the way the screen formats
        // them.
        assertTrue(seen(first.formattedPurchaseDateLong!!) && seen(Price(first.totalAmount, first.currency).formatAmount(true)))
        assertTrue(seen(activity.getString(R.string.sl_orderHistory_orderStatusScanAndPay_label)))
        // The list loads its next page while its last row shows and it can still scroll on: scroll down row by row.
        val list = compose.onNode(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        (1..7).forEach { if (state()!!.purchases.size < 9) list.performScrollToIndex(it).also { compose.waitForIdle() } }
        // After the second page the list holds all 9 and reports nothing more to load.
        until { state()?.purchases?.size == 9 }
        assertEquals(false, state()!!.hasMore)
    }

    @Test
    fun orderDetailsShowItemsTotalsTaxAndTheReturnQrCode() {
        val order = openOmsOrder("us@mail.example", "US0201", "New York SoHo, New York")
        until { order() != null }
        // The US store's summary is a detailed total, and its sales tax and total are checked on
        // screen in the same formatting.
        val total = order()!!.orderViewSummary as OrderViewTotal.Detailed
        assertTrue(seen(activity.getString(R.string.sl_orderDetails_orderNumber_label, order()!!.orderNumber)) && seen("Wide leg jeans"))
        assertTrue(seen(activity.getString(R.string.sl_orderDetails_salesTax_label)) && seen(total.totalTaxAmount!!.formatAmount(false)))
        assertTrue(seen(total.totalAmount!!.formatAmount(true)))
        // The return action opens the QR code screen, which shows the staff label and the return
        // status.
        compose.onNodeWithText(activity.getString(R.string.sl_orderDetails_return_action), ignoreCase = true).performClick()
        until { activity.navController.currentDestination?.id == R.id.purchaseHistoryQrCodeFragment && seen(activity.getString(R.string.sl_orderDetails_showQRCodeToStaff_label)) }
        assertTrue(seen(activity.getString(R.string.sl_orderHistory_orderStatusReturn_label)))
    }

    @Test
    fun shippedOrderDetailsOpenItsTrackingLink() {
        val order = openOmsOrder("ship@mail.example", "SE0102", "Malmö Södergatan, Malmö", FulfillmentType.ShipFromStore)
        until { order() != null && seen(activity.getString(R.string.sl_orderHistory_orderStatusCreated_label)) }
        compose.onNodeWithText(activity.getString(R.string.sl_orderHistory_orderStatusCreated_label)).performClick()
        // peekNextStartedActivity waits without taking the intent. nextStartedActivity then takes
        // it, and its data must be the shipment's tracking link.
        until { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(order()!!.omsPurchaseHistoryItem.shipment!!.trackingLink, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun orderDetailsFailedLoadOffersRetry() {
        val order = openOmsOrder("details-retry@mail.example", "SE0101", "Stockholm Drottninggatan, Stockholm", down = true)
        val retry = activity.getString(R.string.sl_general_retry_action)
        until { seen(retry) }
        // Cleared before tapping retry, so the second load succeeds.
        StubbedApp.stub.unavailable = null
        compose.onNodeWithText(retry, ignoreCase = true).performClick()
        until { order() != null && seen("Wide leg jeans") }
        assertTrue(seen("Wide leg jeans"))
    }

    @Test
    fun returnsListShowsItsEmptyState() {
        signInAndOpenProfile("returns@mail.example", 1, "SE0101")
        // Navigates with getRefunds set, the returns form of the list. The user has a paid order
        // but no returns, so the empty body shows.
        activity.navController.navigate(R.id.userProfileToPurchaseHistory, bundleOf("getRefunds" to true))
        until { seen(activity.getString(R.string.sl_profileReturns_emptyBody_text)) }
        assertTrue(seen(activity.getString(R.string.sl_profileReturns_title_label)))
    }

    @Test
    fun emptyHistoryShowsItsEmptyState() {
        // With 0 orders, the history shows its empty title and body.
        openPurchases("none@mail.example", orders = 0)
        until { seen(activity.getString(R.string.sl_profilePurchases_emptyBody_text)) }
        assertTrue(seen(activity.getString(R.string.sl_profilePurchases_emptyTitle_label)))
    }

    @Test
    fun failedLoadOffersRetry() {
        signInAndOpenProfile("retry@mail.example", 1, "SE0101")
        val purchases = activity.getString(R.string.sl_profileSignedIn_purchases_action)
        until { activity.window.decorView.withText(purchases) != null }
        // Made unavailable only after the profile has loaded, so only the purchases load fails.
        StubbedApp.stub.unavailable = ""
        activity.window.decorView.withText(purchases)!!.performClick()
        val retry = activity.getString(R.string.sl_general_retry_action)
        until { seen(retry) }
        StubbedApp.stub.unavailable = null
        compose.onNodeWithText(retry, ignoreCase = true).performClick()
        until { seen("Stockholm Drottninggatan, Stockholm") }
        assertTrue(seen("Stockholm Drottninggatan, Stockholm"))
    }
}
