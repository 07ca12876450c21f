package com.dralavia.sdk.internal.ui.profile

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.core.view.children
import com.hm.dralavia.MainActivity
import com.hm.monki.monkispace.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.StubbedApp
import testing.stubApi

/** Sign-up and sign-in by e-mail, and the signed-in profile's screens, from MainActivity against the stub. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class, qualifiers = "w411dp-h891dp-xhdpi")
class ProfileJobsTest {
    private lateinit var activity: MainActivity
    private val stub = StubbedApp.stub

    private fun until(done: () -> Boolean) = repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }

    private fun launch(query: String, expected: Int) {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).setData(Uri.parse("https://app.example/?$query"))
        ActivityScenario.launch<MainActivity>(intent).onActivity { activity = it }
        until { activity.navController.currentDestination?.id == expected }
        assertEquals(expected, activity.navController.currentDestination?.id)
    }

    private fun screen(): Fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()

    private fun <T : View> view(id: Int): T = screen().requireView().findViewById<T>(id)!!

    private fun View.withText(text: String): View? =
        if (this is TextView && this.text.toString() == text) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.withText(text) }

    private fun tap(text: String) {
        until { activity.window.decorView.withText(text) != null }
        activity.window.decorView.withText(text)!!.performClick()
    }

    /** A user who signed up with [email] and opened the link. */
    private fun verified(email: String): String = stubApi().let { api ->
        runBlocking {
            api.requestUserVerification(api.createAnonymousUser(), email, "Ann", true)
            api.verifyUser(Regex("verificationCode=(\\d+)").find(stub.mails.last { it.first == email }.second)!!.groupValues[1]).userToken!!
        }
    }

    /** That user signed in by a user-token link, on the profile. */
    private fun profile(email: String): String {
        val token = verified(email)
        launch("s=SE0101&userToken=$token", R.id.mainFragment)
        activity.navController.navigate(R.id.globalActionToUserProfile)
        return token
    }

    private fun type(id: Int, text: String) = view<TextView>(id).setText(text)

    @Test
    fun signUpWithNameAndEmailSendsTheVerificationMail() {
        launch("s=SE0101", R.id.onboardingLoginFragment)
        view<View>(R.id.signupButton).performClick()
        until { activity.navController.currentDestination?.id == R.id.loginFragment }
        until { screen() is com.hm.dralavia.onboarding.LoginFragment && screen().view != null }
        type(R.id.nameInput, "Ann Signup")
        type(R.id.emailInput, "ann.signup@mail.example")
        view<CheckBox>(R.id.checkbox).isChecked = true
        view<View>(R.id.loginSubmitButton).performClick()
        until { stub.mails.any { it.first == "ann.signup@mail.example" } }
        assertTrue(stub.mails.last { it.first == "ann.signup@mail.example" }.second.contains("verificationCode="))
        until { view<View>(R.id.loginHeaderEmailSent).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view<View>(R.id.loginHeaderEmailSent).visibility)
    }

    @Test
    fun aMissingOrMalformedEmailIsRefused() {
        launch("s=SE0101", R.id.onboardingLoginFragment)
        view<View>(R.id.signupButton).performClick()
        until { screen() is com.hm.dralavia.onboarding.LoginFragment && screen().view != null }
        type(R.id.nameInput, "Ann")
        view<CheckBox>(R.id.checkbox).isChecked = true
        assertFalse(view<View>(R.id.loginSubmitButton).isEnabled)
        type(R.id.emailInput, "ann@mail")
        assertFalse(view<View>(R.id.loginSubmitButton).isEnabled)
        type(R.id.emailInput, "ann@mail.example")
        assertTrue(view<View>(R.id.loginSubmitButton).isEnabled)
    }

    @Test
    fun signInWithARegisteredEmailSendsTheLink() {
        verified("bo.signin@mail.example")
        launch("s=SE0101", R.id.onboardingLoginFragment)
        view<View>(R.id.loginButton).performClick()
        until { screen() is com.hm.dralavia.onboarding.LoginFragment && screen().view != null }
        val sent = stub.mails.size
        type(R.id.emailInput, "bo.signin@mail.example")
        view<View>(R.id.loginSubmitButton).performClick()
        until { stub.mails.size > sent }
        assertEquals("bo.signin@mail.example", stub.mails.last().first)
    }

    @Test
    fun requestMyDataMailsThePersonalData() {
        profile("cy.data@mail.example")
        tap(activity.getString(R.string.sl_profileSignedIn_manageAccount_action))
        until { activity.navController.currentDestination?.id == R.id.profileManageAccountFragment }
        view<View>(R.id.requestMyData).performClick()
        until { stub.mails.last().first == "cy.data@mail.example" && stub.mails.last().second == "Your personal data" }
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Your personal data", stub.mails.last().second)
    }

    @Test
    fun deleteTheAccountRemovesTheUserAndReturnsToStart() {
        val token = profile("di.delete@mail.example")
        tap(activity.getString(R.string.sl_profileSignedIn_manageAccount_action))
        until { activity.navController.currentDestination?.id == R.id.profileManageAccountFragment && screen().view != null }
        view<View>(R.id.deleteAccount).performClick()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { activity.navController.currentDestination?.id != R.id.profileManageAccountFragment }
        assertTrue(runCatching { runBlocking { stubApi().getUser(token) } }.isFailure)
    }
}
