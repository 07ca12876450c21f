package app.navigation2

import app.config.ComposeTheme
import app.theme2.ThemeColors
import app.theme2.ThemeTypography

/**
 * Built on first access and reused afterwards, so theme values are read only once.
 */
val navigationConfig by lazy {
    ComposeTheme(
        colors = ThemeColors.colors,
        fontFamily = ThemeTypography.fontFamily,
        typography = ThemeTypography.typography,
        productTextStyles = ThemeTypography.productTextStyles,
    )
}
