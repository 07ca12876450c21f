/*
 * Renders ProductScreen for the teddy coat sample with a two-part composition and unknown store
 * stock. It taps the Details accordion and checks that the material appears with each component
 * capitalised.
 */
package app.product.ui

import android.app.Application
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.repository.ProductComposition
import app.repository.teddyCoatProduct
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import productdetails.ProductState
import productdetails.StockAvailability
import productdetails.StoreStock
import productdetails.ViewState
import testing.ComponentActivityRule

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ProductScreenTest {
    @get:Rule(order = 0)
    val activity = ComponentActivityRule()

    @get:Rule(order = 1)
    val rule = createComposeRule()

    // A scanned item's details: the Details accordion opens on a tap and lists the material, each component capitalised.
    @Test
    fun detailsAccordionOpensWithTheCapitalisedMaterial() {
        // "cotton, elastane" is expected to read "Cotton, Elastane", with each comma-separated
        // part starting with a capital letter.
        val product = teddyCoatProduct.copy(composition = ProductComposition("cotton, elastane"))
        // The stock is UnknownStock, and the third argument starts as an empty MutableStateFlow.
        val state = ProductState(product, StoreStock("Store", StockAvailability.UnknownStock), MutableStateFlow(emptyList()))
        // The ViewState has a null second argument and default Flags; the lambda passed to
        // ProductScreen does nothing.
        rule.setContent { ProductScreen(ViewState(state, null, ViewState.Flags()), {}) }
        // Scrolls to the title first, so the click lands on a node that is on screen.
        rule.onNodeWithText("Details").performScrollTo().performClick()
        // Scrolls again because the opened content may lie below the visible area.
        rule.onNodeWithText("Cotton, Elastane").performScrollTo().assertIsDisplayed()
    }
}
