package app.config

import a2.i0_2
import androidx.annotation.ColorRes

public data class Label(
    @ColorRes val textColor: Int = android.R.color.black,
    val textColorCompose: i0_2 = i0_2.b,
    @ColorRes val backgroundColor: Int = android.R.color.holo_blue_light,
    val backgroundColorCompose: i0_2 = i0_2.g,
    val showScanAnimationBanner: Boolean = false,
)
