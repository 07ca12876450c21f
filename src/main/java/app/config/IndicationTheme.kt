package app.config

import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color

class IndicationColors(@ColorRes val colorRes: Int, val color: Color, @ColorRes val pressedColorRes: Int, val pressedColor: Color)

class IndicationTheme(val light: IndicationColors, val dark: IndicationColors)
