/*
 * Holds the theme's fixed default colour set, built once when the object is first used.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import com.dralavia.sdk.ui.theme.SlColors

/**
 * Default colour tokens of the SDK theme.
 */
internal object SlDefaults {
    /**
     * Fifteen colours passed by position to SlColors, so moving an entry assigns it to a different
     * token. SlTypographyDefaults reads textPrimary from here.
     */
    val colors: SlColors =
        SlColors(
            Color(0xFFFECDD3),
            Color(0xFFFFF0F5),
            Color(0xFFF290A0),
            Color(0xFFE63E78),
            Color(0xFF1F313A),
            Color(0xFFC8CCCE),
            Color(0xFF627076),
            Color(0xFFC8CCCE),
            Color.Transparent,
            Color.Transparent,
            Color(0xFFF0F3F4),
            Color(0xFFF0F3F4),
            Color(0xFFF0F3F4),
            Color(0xFFF0F3F4),
            Color(0xFFE63E78),
        )
}
