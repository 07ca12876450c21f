/*
 * Sets a session theme that marks h3 for upper case and composes SlTheme. Inside it, the test
 * captures the local colours, Material's primary colour and the h3 text case, then puts back the
 * default theme.
 */
package app.theme

import android.app.Application
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.common.applyTextCase
import app.config.SlComposeTheme
import app.config.SlSessionState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import testing.ComponentActivityRule
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class SlThemeTest {
    @get:Rule(order = 0)
    val activity = ComponentActivityRule()

    @get:Rule(order = 1)
    val rule = createComposeRule()

    // The session's theme reaches the tokens, Material's colours and the upper-case styles.
    @Test
    fun appliesTheSessionTheme() {
        // h3 comes from the defaults, so the style placed in the preference set and the one passed
        // to applyTextCase are the same object.
        val h3 = SlTypographyDefaults.typography.h3
        SlSessionState.sessionHelper.theme = SlComposeTheme(uppercasePreferences = setOf(h3))
        var seen = emptyList<Any>()
        rule.setContent {
            SlTheme {
                seen = listOf(SlLocals.colors, MaterialTheme.colors.primary, "Basket".applyTextCase(h3))
            }
        }
        // The default theme is restored before asserting, so a failed assertion does not leave the
        // custom theme for later tests.
        SlSessionState.sessionHelper.theme = SlComposeTheme()
        assertEquals(listOf(SlDefaults.colors, SlDefaults.colors.brandHighlight, "BASKET"), seen)
    }
}
