package com.dralavia.sdk.ui.scan

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hm.monki.monkispace.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.AppDriver
import testing.StubbedApp
import testing.stubApi

/** The scanner as a shopper in store uses it: the camera (its stand-in) reads codes, the app parses, looks up and opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class, qualifiers = "w411dp-h891dp-xhdpi")
class ScannerJobsTest {
    private val app = AppDriver()

    /** The variant that the opened details screen shows. */
    private fun shownVariant(): String? {
        app.until { app.at() == R.id.productDetailsFragment }
        return (app.screen() as ProductDetailsFragment).viewModel.uiStateReadOnly.value.effectiveProductState.product.variantNo
    }

    @Test
    fun ean13OfAProductOpensItsDetails() {
        app.openScanner()
        app.scan(32 to "7320010010015")
        assertEquals("0912001001001", shownVariant())
    }

    @Test
    fun basketTransferQrClaimsTheBasket() {
        val url = runBlocking {
            stubApi().run {
                val t = createAnonymousUser()
                userTokenProvider = { t }; storeCodeProvider = { "SE0101" }; countryProvider = { "SE" }
                initiateBasketTransfer(createBasketItem("0912001001001", "202501", null, null, null, "InStore").id, "Basket", emptyList())
            }
        }
        app.openScanner()
        app.scan(256 to url)
        val nav = { app.activity.findViewById<BottomNavigationView>(R.id.bottomNav) }
        app.until { nav()?.getBadge(R.id.basketNavGraph)?.number == 1 }
        assertEquals(1, nav()!!.getBadge(R.id.basketNavGraph)?.number)
    }

    @Test
    fun anUnknownCodeShowsTheErrorMessage() {
        app.openScanner()
        app.scan(32 to "4006381333931")
        val dialog = { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        app.until { dialog() != null }
        assertEquals(app.str(R.string.sl_general_undefinedProblem_error_text), dialog()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.until { dialog() == null }
        assertEquals(R.id.scannerFragment, app.at())
    }
}
