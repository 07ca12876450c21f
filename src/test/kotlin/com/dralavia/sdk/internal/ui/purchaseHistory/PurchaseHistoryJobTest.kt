package com.dralavia.sdk.internal.ui.purchaseHistory

import android.content.Intent
import testing.stubApi
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.repository.PaymentMethodsContinuation
import app.repository.PaymentPreviewContinuation
import app.repository.PaymentRepository
import app.repository.StoreApiClient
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

/** After a paid order the user signs in by the e-mailed link, opens profile -> purchases and taps the purchase for its receipt. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class, qualifiers = "w411dp-h891dp-xhdpi")
class PurchaseHistoryJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() { BackendStub.authorisePayments = false }

    private fun until(done: () -> Boolean) = repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }

    private fun View.withText(text: String): View? =
        if (this is TextView && this.text.toString() == text) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.withText(text) }

    @Test
    fun paidOrderListedAndItsReceiptOpens() {
        val api = stubApi()
        val token = runBlocking { api.createAnonymousUser() }
        api.userTokenProvider = { token }
        api.storeCodeProvider = { "SE0101" }
        api.countryProvider = { "SE" }
        runBlocking {
            val basket = api.createBasketItem("0912001001001", "202501", null, null, null, "FromStore")
            StoreApiClient(api).PaymentPreviewContinuation("SE0101", basket.id, emptyList(), null, null)
            PaymentMethodsContinuation(PaymentRepository(api), basket.id, null, "jane@mail.example", emptyMap())()
            BackendStub.authorisePayments = true
            api.initiatePayment(mapOf("type" to "scheme"), "", false, "")
            api.requestUserVerification(token, "jane@mail.example", "Jane", true)
        }
        val code = Regex("verificationCode=(\\d+)").find(StubbedApp.stub.mails.last().second)!!.groupValues[1]
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setData(Uri.parse("https://app.example/?s=SE0101&verificationCode=$code"))
        val scenario = ActivityScenario.launch<MainActivity>(intent)
        var activity: MainActivity? = null
        scenario.onActivity { activity = it }
        until { activity!!.navController.currentDestination?.id !in setOf(R.id.startFragment, null) }
        activity!!.navController.navigate(R.id.globalActionToUserProfile)
        val purchases = activity!!.getString(R.string.sl_profileSignedIn_purchases_action)
        until { activity!!.window.decorView.withText(purchases) != null }
        activity!!.window.decorView.withText(purchases)!!.performClick()

        val row = "Stockholm Drottninggatan, Stockholm"
        until { runCatching { compose.onNodeWithText(row).assertExists() }.isSuccess }
        compose.onNodeWithText(row).performClick()
        var receipt: PurchaseReceiptFragment? = null
        until { (receipt?.viewModel?.state?.value?.webViewData ?: activity!!.supportFragmentManager.primaryNavigationFragment?.childFragmentManager
            ?.fragments?.filterIsInstance<PurchaseReceiptFragment>()?.firstOrNull().also { receipt = it }?.viewModel?.state?.value?.webViewData) != null }
        assertEquals(R.id.purchaseReceiptFragment, activity!!.navController.currentDestination?.id)
        assertTrue((receipt!!.viewModel.state.value.webViewData as ReceiptContent.HtmlData).html.contains("Wide leg jeans"))
    }
}
