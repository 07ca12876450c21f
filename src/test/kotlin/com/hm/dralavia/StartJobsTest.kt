package com.hm.dralavia

import android.content.DialogInterface
import testing.stubApi
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import java.time.Duration
import org.junit.Assert.assertTrue
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import analytics.event.AnalyticsEvent
import app.config.SlSessionState
import com.hm.monki.monkispace.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import testing.StubbedApp
import testing.touch
import testing.settle
import android.widget.NumberPicker
import androidx.recyclerview.widget.RecyclerView

/** The start as a person meets it: MainActivity against the stub backend, launched plain or by a link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class)
class StartJobsTest {
    /** Launches and waits (up to 10 s) for [expected]; returns where the app is then. */
    private lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    private fun launch(expected: Int, query: String? = null): Int? {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        query?.let { intent.data = Uri.parse("https://app.example/?$it") }
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller.get()
        val at = { activity.navController.currentDestination?.id }
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (at() == expected) return expected; Thread.sleep(50) }
        return at()
    }

    /** Runs the main looper (its clock too, for animations) until [done], up to 10 s. */
    private fun until(done: () -> Boolean): Boolean {
        repeat(200) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); if (done()) return true; Thread.sleep(50) }
        return false
    }

    private fun at(id: Int): Int? = activity.navController.let { nav -> until { nav.currentDestination?.id == id }; nav.currentDestination?.id }

    private fun <T : View> view(id: Int): T? = activity.navHostFragment.childFragmentManager.fragments.lastOrNull()?.view?.findViewById(id)

    /** At phone size: the store wheel is as wide as its longest name and stands apart from the country wheel, and Continue is tapped where it shows, below the recommendations. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // names measured as drawn
    fun firstLaunchAsksForAStoreThenOffersSignInThenMain() {
        R.id.onboardingStoreFragment.let { assertEquals(it, launch(it)) }
        view<View>(R.id.onboardingStoreButton)!!.performClick()
        assertTrue(until { view<View>(R.id.spinnerNumberPicker2)?.isVisible == true })
        val stores = view<NumberPicker>(R.id.spinnerNumberPicker2)!!
        until { stores.width > 0 }
        val paint = android.graphics.Paint().apply { textSize = stores.textSize }
        assertTrue(stores.displayedValues.all { stores.width >= 0.9f * paint.measureText(it) })
        assertTrue(stores.left - view<View>(R.id.spinnerNumberPicker1)!!.right >= 8 * activity.resources.displayMetrics.density) // country and store read apart
        view<View>(R.id.submitButton)!!.performClick()
        assertEquals(R.id.onboardingLoginFragment, at(R.id.onboardingLoginFragment))
        assertTrue(until { (activity.application as DralaViaApplication).repoProvider.deviceRepository.storeStateFlow.value.store() != null })
        assertTrue(until { (view<RecyclerView>(R.id.recommendationsRV)?.childCount ?: 0) > 0 })
        settle() // the cards are bound and laid out
        touch(view(R.id.deferButton)!!)
        assertEquals(R.id.mainFragment, at(R.id.mainFragment))
    }

    @Test
    fun aPersonalShopperBrandStartsWithTheIntro() {
        val flags = SlSessionState.sessionHelper.featureFlags
        SlSessionState.sessionHelper.featureFlags = flags.copy(velnoRoMobilePos = true)
        try {
            R.id.onboardingIntroFragment.let { assertEquals(it, launch(it)) }
        } finally {
            SlSessionState.sessionHelper.featureFlags = flags
        }
    }

    @Test
    fun aStoreLinkLeadsToSignInAndARelaunchToTheMainScreen() {
        // The phone opens a store QR code (or a mail's link) as a browsable link, which the system hands to the app.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/?s=SE0101")).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(MainActivity::class.java.name, ApplicationProvider.getApplicationContext<Context>().packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        R.id.onboardingLoginFragment.let { assertEquals(it, launch(it, "s=SE0101")) }
        R.id.mainFragment.let { assertEquals(it, launch(it)) }
    }

    /** Recommendations that can't be fetched end the sign-in step's progress. */
    @Test
    fun theSignInStepsProgressEndsWhenRecommendationsFail() {
        StubbedApp.stub.unavailable = "GET v1/items"
        try {
            R.id.onboardingLoginFragment.let { assertEquals(it, launch(it, "s=SE0101")) }
            assertTrue(until { view<View>(R.id.recommendationsProgress)?.isVisible == false })
        } finally {
            StubbedApp.stub.unavailable = null
        }
    }

    @Test
    fun aUserTokenLinkSignsThatUserIn() {
        val api = stubApi()
        val token = runBlocking { api.createAnonymousUser() }
        R.id.mainFragment.let { assertEquals(it, launch(it, "s=SE0101&userToken=$token")) }
        assertEquals(token, runBlocking { (activity.application as DralaViaApplication).userRepository.persistedUserToken.first() })
    }

    /** An event sent after another user signs in names that user, not the one of the event's first use. */
    @Test
    fun theResumeEventNamesTheUserSignedInWhenItIsSent() {
        R.id.onboardingLoginFragment.let { assertEquals(it, launch(it, "s=SE0101")) } // logs Resume once
        val token = runBlocking { stubApi().createAnonymousUser() }
        R.id.mainFragment.let { assertEquals(it, launch(it, "s=SE0101&userToken=$token")) }
        val user = (activity.application as DralaViaApplication).userRepository.userState.value!!.userId
        assertEquals(user, AnalyticsEvent.Resume.params["account_id"])
    }

    /** Turning the phone recreates the screen; the link that opened the app was applied once and stays so. */
    @Test
    fun aRecreatedScreenKeepsWhereTheUserWentAfterTheLink() {
        val token = runBlocking { stubApi().createAnonymousUser() }
        R.id.mainFragment.let { assertEquals(it, launch(it, "s=SE0101&userToken=$token")) }
        activity.navController.navigate(R.id.globalActionToUserProfile)
        activity = controller.recreate().get()
        settle()
        assertEquals(R.id.userProfileFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun aRequiredVersionAboveTheAppsShowsTheUpdateScreen() {
        val stub = StubbedApp.stub
        val before = stub.requiredAppVersion
        stub.requiredAppVersion = "99999999"
        try {
            R.id.updateRequiredFragment.let { assertEquals(it, launch(it)) }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)
        } finally {
            stub.requiredAppVersion = before
        }
    }
}
