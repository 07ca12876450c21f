/*
 * Tests two text helpers. applyTextCase uppercases text only for styles listed in the theme's
 * LocalUppercaseTextStyles. parseTime reads hour:minute text into a Calendar in the given zone and
 * gives null for anything else.
 */
package app.common

import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.theme.SlLocals
import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import testing.ComponentActivityRule
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class TextHelpersTest {
    /**
     * Ordered before the compose rule, so it applies first (order 0, then 1).
     */
    @get:Rule(order = 0)
    val activity = ComponentActivityRule()

    @get:Rule(order = 1)
    val rule = createComposeRule()

    @Test
    fun uppercasesOnlyTheThemesUppercaseStyles() {
        val heading = TextStyle(fontSize = 24.sp)
        // Assigned during composition and read after setContent returns.
        var texts = emptyList<String>()
        rule.setContent {
            // Only heading is in the uppercase set, so "Basket" in heading becomes "BASKET", while
            // the 12.sp style leaves it as it is.
            CompositionLocalProvider(SlLocals.LocalUppercaseTextStyles provides setOf(heading)) {
                texts = listOf("Basket".applyTextCase(heading), "Basket".applyTextCase(TextStyle(fontSize = 12.sp)))
            }
        }
        assertEquals(listOf("BASKET", "Basket"), texts)
    }
}

class ParseTimeTest {
    @Test
    fun parsesHoursAndMinutesAndRejectsOtherText() {
        val utc = TimeZone.getTimeZone("UTC")
        // In UTC, "9:05" gives hour 9 and minute 5; "9" has no minutes and "closed" is not a time,
        // so both give null.
        val time = "9:05".parseTime(utc)!!
        assertEquals(9, time.get(Calendar.HOUR_OF_DAY))
        assertEquals(5, time.get(Calendar.MINUTE))
        assertNull("closed".parseTime(utc))
        assertNull("9".parseTime(utc))
    }
}
