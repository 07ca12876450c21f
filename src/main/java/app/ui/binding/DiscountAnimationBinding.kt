package app.ui.binding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.hm.dralavia.cares.CampaignBanner

/** Views of the discount overlay, bound by the overlay view itself; root holds the animation. */
class DiscountAnimationBinding(
    val animationLayout: FrameLayout,
    val background: ImageView,
    val backgroundGradient: ImageView,
    val campaignBanner: CampaignBanner,
    val discountText: TextView,
    val promotionText: TextView,
    val tagPromotionText: TextView,
) {
    val root get() = animationLayout
}
