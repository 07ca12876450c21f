package app.config

import app.theme.SlDefaults
import app.theme.SlTypographyDefaults
import b3.k_2
import com.dralavia.sdk.ui.theme.SlColors
import com.dralavia.sdk.ui.theme.SlTypography
import w2.a0_2

/**
 * Each field falls back to the shared defaults, and uppercasePreferences starts empty.
 */
data class SlComposeTheme(
    val colors: SlColors = SlDefaults.colors,
    val fontFamily: k_2 = SlTypographyDefaults.fontFamily,
    val typography: SlTypography = SlTypographyDefaults.typography,
    val uppercasePreferences: Set<a0_2> = emptySet()
)
