/*
 * Exercises the scanner the way a shopper uses it in store, through AppDriver against StubbedApp.
 * A test opens the scanner, feeds CameraStub reads as pairs of a format number and a raw value,
 * and waits for the screen that the app opens. shownVariant covers the product cases by reading
 * the variant from the details screen's view model. Other tests cover a personal shopper, a basket
 * transfer, an unknown code, a store QR code and checkout's location scanner. Feature flags live
 * in the global SlSessionState, so the flags captured at construction are restored after each
 * test.
 */
package com.dralavia.sdk.ui.scan

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import app.config.SlSessionState
import com.dralavia.sdk.internal.ui.checkout.location.CheckoutLocationScannerFragment
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.shadows.ShadowDialog
import stub.CameraStub
import testing.AppDriver
import testing.StubbedApp
import testing.lastVerificationCode
import testing.stubApi

/** The scanner as a shopper in store uses it: the camera (its stand-in) reads codes, the app parses, looks up and opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class, qualifiers = "w411dp-h891dp-xhdpi")
class ScannerJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val flags = SlSessionState.sessionHelper.featureFlags

    /**
     * The flags are restored before the activities are ended, so the next test starts with the
     * original flags.
     */
    @After
    fun end() { SlSessionState.sessionHelper.featureFlags = flags; StubbedApp.endActivities() }

    /**
     * There is one driver per test instance. A test may replace its activity field, as the
     * personal-shopper test does.
     */
    private val app = AppDriver(compose)

    /** The variant whose details screen opens once the scanner reads [codes] (ML Kit format to raw value). */
    private fun shownVariant(vararg codes: Pair<Int, String>): String? {
        // The codes are scanned in the order given, and the test then waits for the product
        // details screen.
        app.openScanner()
        app.scan(*codes)
        app.until { app.at() == R.id.productDetailsFragment }
        // The cast throws if another screen is showing, for example after the wait timed out. The
        // variant comes from the view model's current UI state.
        return (app.screen() as ProductDetailsFragment).viewModel.uiStateReadOnly.value.effectiveProductState.product.variantNo
    }

    @Test
    fun ean13OfAProductOpensItsDetails() {
        // Format 32 is ML Kit's EAN-13.
        assertEquals("0912001001001", shownVariant(32 to "7320010010015"))
    }

    @Test
    fun aPersonalShoppersScanShowsTheToaster() {
        app.open()
        val token = app.userToken
        // The staff address asks for verification of the app's own user token, with the argument
        // that signIn elsewhere names terms set to true.
        runBlocking { stubApi(token, "SE0101").requestUserVerification(token, "sam@staff.example", "Sam", true) }
        // The activity is finished and personal-shopper mode is turned on in the repository before
        // relaunching, so the verification link lands on mainVelnoRoFragment.
        app.activity.finish()
        runBlocking { ApplicationProvider.getApplicationContext<StubbedApp>().userRepository.setVelnoRoModeEnabled(true) }
        app.activity = app.launch("?s=SE0101&verificationCode=" + lastVerificationCode("sam@staff.example"), R.id.mainVelnoRoFragment)
        // The scan button of the personal-shopper screen opens the scanner; the code is the same
        // EAN-13 that opens product details in the plain app.
        app.tab(R.id.bottomNavScanButton)
        app.until { app.at() == R.id.scannerFragment }
        app.scan(32 to "7320010010015")
        app.until { app.at() == R.id.productToasterFragment }
        assertEquals(R.id.productToasterFragment, app.at())
    }

    @Test
    fun basketTransferQrClaimsTheBasket() {
        val url = runBlocking {
            // Another anonymous user fills a basket with one item and starts its transfer; the
            // returned URL is what the QR code carries.
            stubApi(stubApi().createAnonymousUser(), "SE0101").run {
                initiateBasketTransfer(createBasketItem("0912001001001", "202501", null, null, null, "InStore").id, "Basket", emptyList())
            }
        }
        app.openScanner()
        // Format 256 is ML Kit's QR code.
        app.scan(256 to url)
        // A lambda, so each poll looks up the bar again through app.activity and gets null until
        // it exists.
        val nav = { app.activity.findViewById<BottomNavigationView>(R.id.bottomNav) }
        app.until { nav()?.getBadge(R.id.basketNavGraph)?.number == 1 }
        assertEquals(1, nav()!!.getBadge(R.id.basketNavGraph)?.number)
    }

    @Test
    fun anUnknownCodeShowsTheErrorMessage() {
        app.openScanner()
        // A code for which the stub has no product.
        app.scan(32 to "4006381333931")
        // Gives the latest dialog only while it is an AlertDialog that is showing, so the same
        // check serves for waiting for it to appear and to go.
        val dialog = { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        app.until { dialog() != null }
        assertEquals(app.str(R.string.sl_general_undefinedProblem_error_text), dialog()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Confirming closes the error and leaves the user on the scanner.
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.until { dialog() == null }
        assertEquals(R.id.scannerFragment, app.at())
    }

    @Test
    fun gs1DataMatrixWithSerialOpensThatVariant() {
        // Format 16 is ML Kit's Data Matrix.
        assertEquals("0912001001002", shownVariant(16 to "\u001d0107312345000120\u001d21000123456789"))
    }

    @Test
    fun itfPairOpensThatVariant() {
        // Two ITF reads, format 128, are fed in one scan and together identify a single variant.
        assertEquals("0912001002003", shownVariant(128 to "300199012342", 128 to "456781230004"))
    }

    @Test
    fun storeQrSelectsThatStore() {
        app.openScanner()
        // A store link with another store than the SE0101 used at install.
        app.scan(256 to "https://app.example/?s=SE0102")
        app.until { app.at() == R.id.mainFragment && app.tabs.currentDestination?.id == R.id.exploreFragment && app.shows("Malmö Södergatan") }
        assertEquals(R.id.exploreFragment, app.tabs.currentDestination?.id)
        // The new store's name shows and the old one's is gone.
        assertTrue(app.shows("Malmö Södergatan") && !app.shows("Stockholm Drottninggatan"))
    }

    /** With location verification on and no location found, checkout asks for the store's QR code; its scanner hands the id back. */
    @Test
    fun checkoutLocationScannerVerifiesTheStore() {
        // Granting location and camera on the app's shadow keeps permission prompts from stopping
        // the flow.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        app.signIn("qr@mail.example")
        app.toBasketTab()
        SlSessionState.sessionHelper.featureFlags = flags.copy(locationVerification = true) // on after the store link, which counts as verified
        app.tap(app.str(R.string.sl_checkout_title_label))
        // The main screen's tab host; checkout's location scanner is looked for among its child
        // fragments.
        val host = app.screen()!!.childFragmentManager.findFragmentById(R.id.navHostContainer)!!
        // Clickable nodes with the continue label, ignoring case; this is rebuilt on each call so
        // every poll sees the current tree.
        val go = { compose.onAllNodes(hasText(app.str(R.string.sl_checkout_continue_action), ignoreCase = true) and hasClickAction()) }
        app.until { go().fetchSemanticsNodes().isNotEmpty() }
        go().onFirst().performClick()
        val scanner = { host.childFragmentManager.fragments.filterIsInstance<CheckoutLocationScannerFragment>().firstOrNull() }
        app.until { scanner()?.view != null }
        // The info layout's action button starts the camera, and the scan is sent only once
        // isReady reports true.
        scanner()!!.binding.infoLayout.actionButton.performClick()
        app.until { scanner()!!.isReady() }
        // The QR code names SE0101, the store the session already uses, so the location counts as
        // verified.
        CameraStub.scan(scanner()!!, app.activity, 256 to "https://app.example/?s=SE0101")
        // The test waits for both conditions: the tabs are back on checkout and payment is
        // possible.
        app.until { app.tabs.currentDestination?.id == R.id.checkoutFragment && app.payable() }
        assertTrue(app.payable())
    }
}
