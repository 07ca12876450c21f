/*
 * Immutable theme bundle with defaults from SlDefaults and SlTypographyDefaults. copy() lets
 * callers override a single part, such as colors, and keep the rest.
 */
package app.config

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import app.theme.SlDefaults
import app.theme.SlTypographyDefaults
import com.dralavia.sdk.ui.theme.SlColors
import com.dralavia.sdk.ui.theme.SlTypography

data class SlComposeTheme(
    val colors: SlColors = SlDefaults.colors,
    val fontFamily: FontFamily = SlTypographyDefaults.inter,
    val typography: SlTypography = SlTypographyDefaults.typography,
    val uppercasePreferences: Set<TextStyle> = emptySet()
)
