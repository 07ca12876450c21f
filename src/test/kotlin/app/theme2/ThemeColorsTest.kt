package app.theme2

import org.junit.Assert.assertEquals
import org.junit.Test

class ThemeColorsTest {
    // MainActivity draws labels with inkDark on onAccent, as textPrimary on surfacePrimary.
    @Test
    fun labelColoursMatchTheirThemeSlots() {
        assertEquals(ThemeColors.colors.textPrimary, ThemeColors.inkDark)
        assertEquals(ThemeColors.colors.surfacePrimary, ThemeColors.onAccent)
    }
}
