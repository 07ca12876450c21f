/*
 * Renders ShoppingBagDialog over a state flow starting at one bag and records the actions it
 * sends. The test presses Remove and then Add, then drops the flow to zero, which must leave
 * Remove disabled.
 */
package app.shoppingbag

import android.app.Application
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import testing.ComponentActivityRule
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ShoppingBagDialogTest {
    /**
     * Order 0 makes the activity rule the outer one, so it is set up before the compose rule and
     * torn down after it.
     */
    @get:Rule(order = 0)
    val activity = ComponentActivityRule()

    @get:Rule(order = 1)
    val rule = createComposeRule()

    @Test
    fun minusTakesABagAwayAndPlusAddsOneButNotBelowNone() {
        val sent = mutableListOf<ShoppingBagAction2>()
        val state = MutableStateFlow(PriceState(count = 1))
        rule.setContent { ShoppingBagDialog({ sent += it }, state) }
        rule.onNodeWithContentDescription("Remove").performClick()
        rule.onNodeWithContentDescription("Add").performClick()
        // ConfirmClick lowers the count in the view model, CloseClick raises it.
        assertEquals(listOf(ConfirmClick, CloseClick), sent)
        // Changing the flow's value recomposes the dialog with the new count.
        state.value = PriceState(count = 0)
        rule.onNodeWithContentDescription("Remove").assertIsNotEnabled()
    }
}
