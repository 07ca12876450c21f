/*
 * Renders showDeliveryPayment expanded with a plain body. It checks that the body is shown and
 * that one tap on the title calls onClick once.
 */
package app.product

import android.app.Application
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import testing.ComponentActivityRule
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class DeliveryPaymentSectionTest {
    @get:Rule(order = 0)
    val activity = ComponentActivityRule()

    @get:Rule(order = 1)
    val rule = createComposeRule()

    // A body without the final-sale notice is shown as it is (the notice's colour span needs the notice).
    @Test
    fun bodyWithoutTheFinalSaleNoticeShowsAndTheTitleTogglesIt() {
        // Counts onClick calls; a single tap should give 1.
        var clicks = 0
        // expanded = true so the body is composed and can be found below.
        rule.setContent { showDeliveryPayment("Delivery in 2-4 days.", expanded = true, onClick = { clicks++ }) }
        rule.onNodeWithText("Delivery in 2-4 days.").assertIsDisplayed()
        // The title is found by the literal text "Delivery payment title", so the test depends on
        // that exact text.
        rule.onNodeWithText("Delivery payment title").performClick()
        assert(clicks == 1)
    }
}
