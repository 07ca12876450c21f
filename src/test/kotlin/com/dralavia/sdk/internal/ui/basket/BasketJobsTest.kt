package com.dralavia.sdk.internal.ui.basket

import android.content.Intent
import testing.stubApi
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.shopperProfileDataStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hm.dralavia.MainActivity
import com.hm.monki.monkispace.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StubbedApp

/** The basket as a shopper meets it: items held for them, checkout from it (signed in), and a basket handed over by a link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class, qualifiers = "w411dp-h891dp-xhdpi")
class BasketJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun until(done: () -> Boolean) = repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }

    private fun launch(query: String): MainActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).setData(Uri.parse("https://app.example/?$query"))
        var activity: MainActivity? = null
        ActivityScenario.launch<MainActivity>(intent).onActivity { activity = it }
        until { activity!!.navController.currentDestination?.id !in setOf(R.id.startFragment, null) }
        return activity!!
    }

    private fun tabs(a: MainActivity): NavController? = (a.navHostFragment.childFragmentManager.fragments.firstOrNull()
        ?.childFragmentManager?.findFragmentById(R.id.navHostContainer) as? NavHostFragment)?.navController

    /** An API client for [token] (a new anonymous user when null) in store SE0101. */
    private fun api(token: String? = null) = stubApi().apply {
        val t = token ?: runBlocking { createAnonymousUser() }
        userTokenProvider = { t }
        storeCodeProvider = { "SE0101" }
        countryProvider = { "SE" }
    }

    /** First install stops at sign-in; a jeans is put in that user's basket; the relaunch opens the basket tab. */
    private fun basketWithJeans(signIn: Boolean = false): MainActivity {
        launch("s=SE0101").finish()
        val token = runBlocking { ApplicationProvider.getApplicationContext<StubbedApp>().shopperProfileDataStore.data.first().userToken }
        runBlocking { api(token).run { createBasketItem("0912001001001", "202501", null, null, null, "FromStore"); if (signIn) requestUserVerification(token, "kim@mail.example", "Kim", true) } }
        val code = if (signIn) "&verificationCode=" + Regex("verificationCode=(\\d+)").find(StubbedApp.stub.mails.last().second)!!.groupValues[1] else ""
        val a = launch("s=SE0101$code")
        val nav = { a.findViewById<BottomNavigationView>(R.id.bottomNav) }
        until { nav()?.getBadge(R.id.basketNavGraph)?.number == 1 }
        assertEquals(1, nav()!!.getBadge(R.id.basketNavGraph)?.number)
        nav()!!.selectedItemId = R.id.basketNavGraph
        until { compose.onAllNodesWithText("Wide leg jeans", substring = true).fetchSemanticsNodes().isNotEmpty() }
        return a
    }

    @Test
    fun basketItemShowsInTheBasketTabWithItsBadge() {
        val a = basketWithJeans()
        assertEquals(R.id.basketFragment, tabs(a)?.currentDestination?.id)
        compose.onAllNodesWithText("Wide leg jeans", substring = true).fetchSemanticsNodes().let { assert(it.isNotEmpty()) }
    }

    @Test
    fun checkoutFromTheBasketOpensCheckout() {
        val a = basketWithJeans(signIn = true)
        compose.onNodeWithText(a.getString(R.string.sl_checkout_title_label)).performClick()
        until { tabs(a)?.currentDestination?.id == R.id.checkoutFragment }
        assertEquals(R.id.checkoutFragment, tabs(a)?.currentDestination?.id)
    }

    @Test
    fun aBasketClaimLinkLandsOnTheBasketTab() {
        val url = runBlocking {
            api().run { initiateBasketTransfer(createBasketItem("0912001001001", "202501", null, null, null, "FromStore").id, "Basket", emptyList()) }
        }
        launch("s=SE0101").finish()
        val a = launch(Uri.parse(url).query!!)
        until { tabs(a)?.currentDestination?.parent?.id == R.id.basketNavGraph }
        assertEquals(R.id.basketNavGraph, a.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId)
    }
}
