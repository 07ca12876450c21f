/*
 * Drives sign-up, sign-in and the signed-in profile screens of MainActivity under Robolectric
 * against the shared backend stub. The helpers launch the activity from a deep link whose query
 * carries the store and, optionally, a user token. They then wait for a navigation destination and
 * find views inside the current screen, the nav host's last fragment. Users are prepared directly
 * through stubApi and verified with the code the stub mailed, so each test starts from a known
 * account state. Sent mail is checked through stub.mails, and SSO runs through MsalStub, whose
 * user and accounts are reset after each SSO test.
 */
package com.dralavia.sdk.internal.ui.profile

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.CheckBox
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextReplacement
import com.dralavia.slapi.model.SlapiUserAddress
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Rule
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.core.view.children
import app.config.FeatureFlags
import app.config.SlSessionState
import app.di.AppComponent
import app.navigation2.OpenUrlAction
import com.hm.dralavia.MainActivity
import com.hm.dralavia.cares.MintCareFragment
import com.hm.monki.monkispace.R
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testing.StubbedApp
import testing.stubApi
import testing.lastVerificationCode
import testing.linkOf
import testing.touch
import testing.TERMS_URL
import testing.PRIVACY_URL
import com.hm.dralavia.onboarding.LoginFragment
import stub.MsalStub

/** The app with SSO login (MSAL) on from its start, as the flags it builds its clients and repositories with. */
class SsoApp : StubbedApp() {
    /**
     * The feature flags provider is replaced before super.onCreate() runs, so anything set up
     * during that call already gets ssoLogin on.
     */
    override fun onCreate() {
        (generatedComponent() as AppComponent).featureFlagsProvider = Provider { FeatureFlags(ssoLogin = true) }
        super.onCreate()
    }
}

/** Sign-up and sign-in by e-mail, and the signed-in profile's screens, from MainActivity against the stub. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class, qualifiers = "w411dp-h891dp-xhdpi")
class ProfileJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Ends the activities after each test, so the next launch starts fresh.
     */
    @After
    fun end() = StubbedApp.endActivities()
    private lateinit var activity: MainActivity
    /**
     * One stub instance shared through StubbedApp. Tests read its mail list and set which requests
     * it refuses.
     */
    private val stub = StubbedApp.stub

    /**
     * Idles the main looper, checks done, then sleeps 20 ms, for at most 300 rounds, about 6
     * seconds of sleep. If done never holds it returns without failing, so the assertions that
     * follow do the failing.
     */
    private fun until(done: () -> Boolean) = repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }

    /**
     * The intent's data is a URL whose query the app reads, for example s=SE0101&userToken=....
     * The scenario hands over the activity for the other helpers, and the launch counts as done
     * only once the expected destination is current.
     */
    private fun launch(query: String, expected: Int) {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).setData(Uri.parse("https://app.example/?$query"))
        ActivityScenario.launch<MainActivity>(intent).onActivity { activity = it }
        until { activity.navController.currentDestination?.id == expected }
        assertEquals(expected, activity.navController.currentDestination?.id)
    }

    /**
     * The nav host is the primary navigation fragment, and its last child is the screen now shown.
     * This throws if no nav host is set.
     */
    private fun screen(): Fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()

    /**
     * Throws if the screen has no view yet or lacks the id, so callers wait first wherever the
     * screen may still be loading.
     */
    private fun <T : View> view(id: Int): T = screen().requireView().findViewById<T>(id)!!

    /**
     * Searches depth-first and returns the first TextView whose whole text equals text, or null.
     */
    private fun View.withText(text: String): View? =
        if (this is TextView && this.text.toString() == text) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.withText(text) }

    /**
     * Waits for the label to appear anywhere in the window, then clicks that view.
     */
    private fun tap(text: String) {
        until { activity.window.decorView.withText(text) != null }
        activity.window.decorView.withText(text)!!.performClick()
    }

    /** A user who signed up with [email] and opened the link. */
    private fun verified(email: String): String = stubApi().let { api ->
        runBlocking {
            // Creates an anonymous user first, then asks to verify the address. The stub mails a
            // code, and verifying that code gives the registered user's token.
            api.requestUserVerification(api.createAnonymousUser(), email, "Ann", true)
            api.verifyUser(lastVerificationCode(email)).userToken!!
        }
    }

    /** That user signed in by a user-token link, on the profile. */
    private fun profile(email: String): String {
        // The token in the link signs the user in on launch. The profile is then opened by a
        // global action, not a tap.
        val token = verified(email)
        launch("s=SE0101&userToken=$token", R.id.mainFragment)
        activity.navController.navigate(R.id.globalActionToUserProfile)
        return token
    }

    /**
     * Sets the text on the view directly. The submit button's enabled state still follows it, as
     * aMissingOrMalformedEmailIsRefused checks.
     */
    private fun type(id: Int, text: String) = view<TextView>(id).setText(text)

    /** Onboarding's [button] (sign up or sign in) opens the login form. */
    private fun form(button: Int) {
        // Without a token, the app opens on the onboarding login screen.
        launch("s=SE0101", R.id.onboardingLoginFragment)
        view<View>(button).performClick()
        // LoginFragment serves both buttons, and its view must exist before fields are typed.
        until { screen() is com.hm.dralavia.onboarding.LoginFragment && screen().view != null }
    }

    /** Submits the form until the app shows the mail as sent; returns whom the backend mailed. */
    private fun submitted(): String {
        // Counts the mails first, so the wait looks only for a new one. Each mail pairs the
        // recipient with the mail's text.
        val sent = stub.mails.size
        view<View>(R.id.loginSubmitButton).performClick()
        until { stub.mails.size > sent && view<View>(R.id.loginHeaderEmailSent).visibility == View.VISIBLE }
        return stub.mails.last().first
    }

    /** The sign-up form with [name] and [email] typed and the terms ticked. */
    private fun signUp(name: String, email: String?) {
        form(R.id.signupButton)
        type(R.id.nameInput, name)
        email?.let { type(R.id.emailInput, it) }
        view<CheckBox>(R.id.checkbox).isChecked = true
    }

    @Test
    fun signUpWithNameAndEmailSendsTheVerificationMail() {
        signUp("Ann Signup", "ann.signup@mail.example")
        view<View>(R.id.loginSubmitButton).performClick()
        // Waits for a mail to this address. Its text must carry the verificationCode parameter,
        // and the header then switches to the sent state.
        until { stub.mails.any { it.first == "ann.signup@mail.example" } }
        assertTrue(stub.mails.last { it.first == "ann.signup@mail.example" }.second.contains("verificationCode="))
        until { view<View>(R.id.loginHeaderEmailSent).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view<View>(R.id.loginHeaderEmailSent).visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so a touch lands on the words
    fun theSignUpTermsLinkTheTermsOfServiceAndThePrivacyNotice() {
        form(R.id.signupButton)
        assertEquals(TERMS_URL, linkOf(activity, view(R.id.termsText), activity.getString(R.string.sl_signUp_termsOfService_action)))
        assertEquals(PRIVACY_URL, linkOf(activity, view(R.id.termsText), activity.getString(R.string.sl_signUp_privacyNotice_action)))
    }

    @Test
    fun theSignedOutProfilesSignInOpensTheSignInForm() {
        // An anonymous user's token leaves the profile signed out.
        launch("s=SE0101&userToken=${runBlocking { stubApi().createAnonymousUser() }}", R.id.mainFragment)
        activity.navController.navigate(R.id.globalActionToUserProfile)
        // Waits for the profile's view and its sign-in label before touching the button.
        until { (screen() as? UserProfileFragment)?.view != null && shown(R.string.sl_signUp_signIn_action) }
        touch(view(R.id.loginButton))
        until { (screen() as? LoginFragment)?.view?.isShown == true }
        // The request-token header shows and the name field is hidden, which marks the sign-in
        // form rather than sign-up.
        assertTrue(view<View>(R.id.loginHeaderRequestToken).isShown)
        assertFalse(view<View>(R.id.nameInputLayout).isShown)
    }

    @Test
    fun aMissingOrMalformedEmailIsRefused() {
        signUp("Ann", null)
        assertFalse(view<View>(R.id.loginSubmitButton).isEnabled)
        type(R.id.emailInput, "ann@mail")
        assertFalse(view<View>(R.id.loginSubmitButton).isEnabled)
        type(R.id.emailInput, "ann@mail.example")
        assertTrue(view<View>(R.id.loginSubmitButton).isEnabled)
    }

    @Test
    fun signUpWithARegisteredEmailOffersTheSignInLink() {
        // Registers the address first, so signing up with it again meets an existing account.
        verified("re.registered@mail.example")
        signUp("Re", "re.registered@mail.example")
        view<View>(R.id.loginSubmitButton).performClick()
        // The app answers with a dialog. After its positive button, submitted() presses submit and
        // expects the link mailed to the same address.
        until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("re.registered@mail.example", submitted())
    }

    @Test
    fun signInWithARegisteredEmailSendsTheLink() {
        verified("bo.signin@mail.example")
        form(R.id.loginButton)
        type(R.id.emailInput, "bo.signin@mail.example")
        assertEquals("bo.signin@mail.example", submitted())
    }

    @Test
    fun requestMyDataMailsThePersonalData() {
        profile("cy.data@mail.example")
        // Manage account is reached by its label text.
        tap(activity.getString(R.string.sl_profileSignedIn_manageAccount_action))
        until { activity.navController.currentDestination?.id == R.id.profileManageAccountFragment }
        assertEquals(activity.getString(R.string.sl_profileManageAccount_requestMyData_action), view<TextView>(R.id.requestMyData).text)
        view<View>(R.id.requestMyData).performClick()
        // Waits for the personal data mail to this user and for the confirmation dialog.
        until { stub.mails.last().first == "cy.data@mail.example" && stub.mails.last().second == "Your personal data" }
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Your personal data", stub.mails.last().second)
    }

    @Test
    fun deleteTheAccountRemovesTheUserAndReturnsToStart() {
        // The token is kept so the backend can be checked after deletion.
        val token = profile("di.delete@mail.example")
        tap(activity.getString(R.string.sl_profileSignedIn_manageAccount_action))
        until { activity.navController.currentDestination?.id == R.id.profileManageAccountFragment && screen().view != null }
        assertEquals(activity.getString(R.string.sl_profileManageAccount_deleteMyData_action), view<TextView>(R.id.deleteAccount).text)
        view<View>(R.id.deleteAccount).performClick()
        // Confirms the deletion through the dialog's positive button.
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { activity.navController.currentDestination?.id != R.id.profileManageAccountFragment }
        // getUser with the old token now fails, meaning the user is gone on the backend.
        assertTrue(runCatching { runBlocking { stubApi().getUser(token) } }.isFailure)
    }

    @Test
    fun personalShopperModeIsSwitchedOnAndSaved() {
        profile("pia.shopper@staff.example")
        tap(activity.getString(R.string.sl_profileSignedIn_personalInformation_action))
        // Waits for both the details destination and the switch being visible, since the screen
        // can exist before that view is shown.
        until { activity.navController.currentDestination?.id == R.id.profileDetailsFragment && screen().view?.findViewById<View>(R.id.velnoRoSwitch)?.isShown == true }
        view<View>(R.id.velnoRoSwitch).performClick()
        view<View>(R.id.saveButton).performClick()
        // The change is checked on the session state after Save.
        until { SlSessionState.isVelnoRoEnabled() }
        assertTrue(SlSessionState.isVelnoRoEnabled())
    }

    @Test
    fun attributionsListTheLicences() {
        profile("al.attributions@mail.example")
        tap(activity.getString(R.string.sl_profile_attributions_action))
        // The attributions list counts as ready once a licence entry, Moshi, is drawn.
        until { activity.window.decorView.withText("Moshi") != null }
        assertEquals(R.id.attributionsFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun theStudentSheetOpensTheVerificationPageAndItsCallbackGivesTheDiscount() {
        // Saved so the finally block can put the flags back, whatever fails in between.
        val flags = SlSessionState.sessionHelper.featureFlags
        SlSessionState.sessionHelper.featureFlags = flags.copy(studentDiscount = true)
        try {
            val token = verified("stu.dent@mail.example")
            // The user gets a basket item before launch, and the student label is then looked for
            // on the basket tab.
            runBlocking { stubApi(token, "SE0101")
                .createBasketItem("0912001001001", "202501", null, null, null, "FromStore") }
            launch("s=SE0101&userToken=$token", R.id.mainFragment)
            activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.basketNavGraph
            val label = activity.getString(R.string.sl_profilePersonalDetails_studentDiscount_label)
            until { compose.onAllNodesWithText(label).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(label).performClick()
            var web: WebView? = null
            // The verification page opens in a dialog. Its WebView is found by searching the
            // dialog's views and kept in web.
            until { ShadowDialog.getLatestDialog()?.window?.decorView?.web().also { web = it } != null }
            // The verification page the app sets, with the user's id.
            assertEquals("https://verify.example/student?subid=" + runBlocking { stubApi().getUser(token).id }, shadowOf(web).lastLoadedUrl)
            // Acts out the page's callback: the WebView client gets a request whose getUrl returns
            // this URL. The request is a dynamic proxy that returns null for every other method.
            val url = Uri.parse("https://verify.example/done?signature=sig-stu&teldavex_userid=tv9")
            web!!.webViewClient.shouldOverrideUrlLoading(web, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, m, _ -> url.takeIf { m.name == "getUrl" } } as WebResourceRequest)
            // The backend marks the user a student once the callback has reached it.
            until { runBlocking { stubApi().getUser(token).isStudent } == true }
            assertEquals(true, runBlocking { stubApi().getUser(token).isStudent })
        } finally {
            SlSessionState.sessionHelper.featureFlags = flags
        }
    }

    @Test
    fun editedDetailsAreSavedOnlyWithAValidPhoneAndPostCode() {
        val token = verified("ed.edit@mail.example")
        // A client that sends this user's token, used to set and read the address.
        val api = stubApi().apply { userTokenProvider = { token } }
        val address = { runBlocking { api.getUser(token).address } }
        // Starts from a saved US address with post code 10001, so the form is prefilled and the
        // final check sees the change to 94043.
        runBlocking { api.updateUser(api.getUser(token).id!!, null, null, null, null, null, SlapiUserAddress("Ed", "1 Main St", null, "10001", "New York", "United States", "US", "NY"), null) }
        launch("s=SE0101&userToken=$token", R.id.mainFragment)
        activity.navController.navigate(R.id.profileEditDetailsFragment)
        // Finds the text field whose text, including its label, contains the label string. hasText
        // also looks at editable text.
        val field = { label: Int -> compose.onNode(hasSetTextAction() and hasText(activity.getString(label), substring = true)) }
        until { runCatching { field(R.string.sl_addressForm_phone_label).assertExists() }.isSuccess }
        // Phone 123 with a valid post code: save is refused and the screen stays.
        field(R.string.sl_addressForm_phone_label).performTextReplacement("123")
        field(R.string.sl_addressForm_postalCode_label).performTextReplacement("94043")
        compose.onNodeWithText(activity.getString(R.string.sl_general_save_action)).performClick()
        compose.waitForIdle()
        assertEquals(R.id.profileEditDetailsFragment, activity.navController.currentDestination?.id)
        // A full phone number with the four-digit post code 9404 is refused as well.
        field(R.string.sl_addressForm_phone_label).performTextReplacement("+1 650 253 0000")
        field(R.string.sl_addressForm_postalCode_label).performTextReplacement("9404")
        compose.onNodeWithText(activity.getString(R.string.sl_general_save_action)).performClick()
        compose.waitForIdle()
        assertEquals(R.id.profileEditDetailsFragment, activity.navController.currentDestination?.id)
        // Save leaves the screen only with both fields valid, and the backend then holds 94043.
        field(R.string.sl_addressForm_postalCode_label).performTextReplacement("94043")
        compose.onNodeWithText(activity.getString(R.string.sl_general_save_action)).performClick()
        until { activity.navController.currentDestination?.id != R.id.profileEditDetailsFragment }
        assertEquals("94043", address()?.postalCode)
    }

    @Test
    fun theMintCarePageOpensFromItsExploreLink() {
        launch("s=SE0101&userToken=${runBlocking { stubApi().createAnonymousUser() }}", R.id.mainFragment)
        // For an anonymous user, Care for your clothes is a Compose link on the main screen.
        until { compose.onAllNodesWithText("Care for your clothes").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Care for your clothes").onFirst().performClick()
        until { (screen() as? MintCareFragment)?.view != null }
        // The care page shows in the fragment's WebView, so the test checks the URL that view
        // loaded.
        assertEquals("https://app.mintcare.com/care", shadowOf((screen() as MintCareFragment).webView).lastLoadedUrl)
    }

    private fun shown(text: Int) = activity.window.decorView.withText(activity.getString(text))?.isShown == true

    /** An anonymous user's profile with SSO login on; [user] is who signs in on MSAL's page. */
    private fun ssoProfile(user: String, job: (String) -> Unit) {
        // Restored in finally together with MsalStub's user and accounts, so no SSO state carries
        // into other tests.
        val flags = SlSessionState.sessionHelper.featureFlags
        SlSessionState.sessionHelper.featureFlags = flags.copy(ssoLogin = true)
        // MsalStub signs in this user when the app goes through MSAL.
        MsalStub.user = user
        try {
            val token = runBlocking { stubApi().createAnonymousUser() }
            launch("s=SE0101&userToken=$token", R.id.mainFragment)
            activity.navController.navigate(R.id.globalActionToUserProfile)
            until { (screen() as? UserProfileFragment)?.view != null && shown(R.string.sl_signUp_signIn_action) }
            // After the sign-in button is clicked, job checks what follows, given the anonymous
            // user's token.
            view<View>(R.id.loginButton).performClick()
            job(token)
        } finally {
            SlSessionState.sessionHelper.featureFlags = flags
            MsalStub.user = null
            MsalStub.accounts.clear()
        }
    }

    @Test
    @Config(application = SsoApp::class)
    fun msalSignInShowsTheSignedInProfileAndLogOutTheSignedOutOne() = ssoProfile("mi.sso@mail.example") { token ->
        until { shown(R.string.sl_profileSignedIn_manageAccount_action) && runBlocking { stubApi().getUser(token).email } == "mi.sso@mail.example" }
        // The backend user behind the anonymous token now has the MSAL e-mail, and MsalStub holds
        // exactly that account. Logging out must bring back the sign-in label.
        assertTrue(shown(R.string.sl_profileSignedIn_manageAccount_action))
        assertEquals("mi.sso@mail.example", runBlocking { stubApi().getUser(token).email }) // the server linked the account
        assertEquals(setOf("mi.sso@mail.example"), MsalStub.accounts.keys)
        view<View>(R.id.logoutButton).performClick()
        until { shown(R.string.sl_signUp_signIn_action) }
        assertFalse(shown(R.string.sl_profileSignedIn_manageAccount_action))
    }

    @Test
    @Config(application = SsoApp::class)
    fun aFailedServerSsoLoginSignsTheMsalAccountOutAgain() {
        // The stub refuses this request and records the refused one in refused.
        stub.unavailable = "POST v1/user/ssologin"
        try {
            // Cleared so the wait below sees only a refusal made during this test.
            stub.refused = null
            // the server login is asked only once MSAL has signed the account in
            ssoProfile("fa.sso@mail.example") { until { stub.refused != null && MsalStub.accounts.isEmpty() && shown(R.string.sl_signUp_signIn_action) } }
            assertEquals("POST v1/user/ssologin", stub.refused)
            assertTrue(MsalStub.accounts.isEmpty())
            assertFalse(shown(R.string.sl_profileSignedIn_manageAccount_action))
        } finally {
            // Cleared in finally, so later tests reach the endpoint.
            stub.unavailable = null
        }
    }

    /**
     * Searches depth-first for the first WebView in a view tree, or returns null.
     */
    private fun View.web(): WebView? = this as? WebView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.web() }
}
