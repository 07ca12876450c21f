/*
 * Renders showSelection with one FilterValue placed under two filter types. It checks that the
 * same value under Size and Category shows as two nodes with the text "M".
 */
package app.filter

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.checkout.model.CategoryFilter.FilterType
import app.checkout.model.FilterValue
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import testing.ComponentActivityRule

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class SelectionBarTest {
    /**
     * Ordered before the compose rule, so it applies first.
     */
    @get:Rule(order = 0)
    val activity = ComponentActivityRule()

    @get:Rule(order = 1)
    val rule = createComposeRule()

    /** A size and a category both named "M" are two chips in the one row. */
    @Test
    fun theSameValueUnderTwoFilterTypesShowsTwice() {
        val m = FilterValue("M", "M", FilterValue.FilterValueType.Other, null)
        rule.setContent { showSelection(mapOf(FilterType.Size to listOf(m), FilterType.Category to listOf(m))) }
        // fetchSemanticsNodes counts every matching node, so a value shown only once across the
        // two types would give 1.
        assertEquals(2, rule.onAllNodesWithText("M").fetchSemanticsNodes().size)
    }
}
