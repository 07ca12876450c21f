package app.product

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class DeliveryPaymentSectionTest {
    @get:Rule(order = 0)
    val activity = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val rule = createComposeRule()

    // A body without the final-sale notice is shown as it is (the notice's colour span needs the notice).
    @Test
    fun bodyWithoutTheFinalSaleNoticeShowsAndTheTitleTogglesIt() {
        var clicks = 0
        rule.setContent { showDeliveryPayment("Delivery in 2-4 days.", expanded = true, onClick = { clicks++ }) }
        rule.onNodeWithText("Delivery in 2-4 days.").assertIsDisplayed()
        rule.onNodeWithText("Delivery payment title").performClick()
        assert(clicks == 1)
    }
}
