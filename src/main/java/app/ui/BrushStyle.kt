package app.ui

import androidx.compose.ui.graphics.Color
import app.config.Labels

/** Colours of the default discount label. */
object BrushStyle {
    val discountTextColor = Labels().discount.textColorCompose
    val discountBackgroundColor = Labels().discount.backgroundColorCompose
    val defaultColor = Color.Transparent
}
