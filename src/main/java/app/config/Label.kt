/*
 * Keeps each colour twice, as a @ColorRes id and a Compose Color; each field is set on its own, so
 * the two need not match.
 */
package app.config

import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color

public data class Label(
    @ColorRes val textColor: Int = android.R.color.black,
    val textColorCompose: Color = Color.Black,
    @ColorRes val backgroundColor: Int = android.R.color.holo_blue_light,
    val backgroundColorCompose: Color = Color.Blue,
    val showScanAnimationBanner: Boolean = false,
)
