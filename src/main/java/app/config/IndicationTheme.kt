/*
 * Colours of the touch indication, normal and pressed, each given as a resource id and as a
 * Compose Color.
 */
package app.config

import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color

class IndicationColors(
    @ColorRes val colorRes: Int = android.R.color.black,
    val color: Color = Color.Unspecified,
    @ColorRes val pressedColorRes: Int = android.R.color.white,
    val pressedColor: Color = Color.Unspecified,
)

/**
 * dark defaults to the same object as light, so one set serves both themes unless dark is given.
 */
class IndicationTheme(val light: IndicationColors = IndicationColors(), val dark: IndicationColors = light)
