package com.dralavia.sdk.internal.ui.purchaseHistory

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.compose.ComposeUtils
import app.dralavia.api.DralaViaApiService
import app.network.JsonFactory
import com.hm.dralavia.MainActivity
import com.hm.monki.monkispace.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import testing.StubbedApp

/** The user signs in by the e-mailed link and opens profile -> purchases. (The list itself needs the API token provider, which the app does not set yet.) */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class, qualifiers = "w411dp-h891dp-xhdpi")
class PurchaseHistoryJobTest {
    private fun until(done: () -> Boolean) = repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }

    private fun View.withText(text: String): View? =
        if (this is TextView && this.text.toString() == text) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.withText(text) }

    @Test
    fun signedInUserOpensPurchasesFromTheProfile() {
        val api = DralaViaApiService(ComposeUtils(), Retrofit.Builder().baseUrl(StubbedApp.stub.slapiUrl)
            .addConverterFactory(MoshiConverterFactory.create(JsonFactory.create())).build())
        val token = runBlocking { api.createAnonymousUser() }
        runBlocking {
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

        until { activity!!.navController.currentDestination?.id == R.id.purchaseHistoryFragment }
        assertEquals(R.id.purchaseHistoryFragment, activity!!.navController.currentDestination?.id)
    }
}
