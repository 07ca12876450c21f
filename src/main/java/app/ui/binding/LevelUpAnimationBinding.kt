package app.ui.binding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dralavia.sdk.internal.ui.view.BasketProgressBar

/** Views of the level-up overlay, bound by the overlay view itself; root holds the animation. */
class LevelUpAnimationBinding internal constructor(
    val animationLayout: FrameLayout,
    val background: ImageView,
    val backgroundGradient: ImageView,
    val bagIcon: TextView,
    val discountLayout: LinearLayout,
    val discountText: TextView,
    internal val levelProgressBar: BasketProgressBar,
    val promotionText: TextView,
) {
    val root get() = animationLayout
}
