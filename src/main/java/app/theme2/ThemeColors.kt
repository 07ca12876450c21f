package app.theme2

import androidx.compose.ui.graphics.Color
import com.dralavia.sdk.ui.theme.SlColors

/**
 * Holds the app's fixed colors and builds one SlColors palette from them. The named values are
 * reused inside the palette, so changing one of them changes its slot too.
 */
object ThemeColors {

    val accentPrimary = Color(0xFFE63E78)
    val onAccent = Color(0xFFFFFFFF)
    val inkDark = Color(0xFF1A1A1A)
    val white = Color(0xFFFFFFFF)
    val divider = Color(0xFF9BC48B)

    /**
     * All fifteen arguments are positional, so each slot's meaning comes from SlColors' parameter
     * order, and inserting one shifts every later slot.
     */
    val colors = SlColors(
        Color(0xFFFECDD3),
        Color(0xFFFFF0F5),
        Color(0xFFF290A0),
        accentPrimary,
        inkDark,
        Color(0xFF5A5A5A),
        Color(0xFF8D8D8D),
        Color(0xFFD9D9D9),
        onAccent,
        white,
        Color(0xFFF5F5F5),
        Color(0xFFF5F5F5),
        Color(0xFFEBEBEB),
        Color(0xFFF5F5F5),
        Color(0xFFE63E78),
    )
}
