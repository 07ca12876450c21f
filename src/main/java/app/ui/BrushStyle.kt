package app.ui

import app.config.Labels

/** Colours of the default discount label. */
object BrushStyle {
    val discountTextColor = Labels().discount.textColorCompose
    val discountBackgroundColor = Labels().discount.backgroundColorCompose
}
