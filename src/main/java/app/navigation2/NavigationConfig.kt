/*
 * Builds one SlComposeTheme from the shared colors, font family, typography and product text
 * styles. It is created on first read, under lazy's synchronized default, and then reused.
 */
package app.navigation2

import app.config.SlComposeTheme
import app.theme2.ThemeColors
import app.theme2.ThemeTypography

val navigationConfig by lazy {
    SlComposeTheme(
        colors = ThemeColors.colors,
        fontFamily = ThemeTypography.fontFamily,
        typography = ThemeTypography.typography,
        uppercasePreferences = ThemeTypography.productTextStyles,
    )
}
