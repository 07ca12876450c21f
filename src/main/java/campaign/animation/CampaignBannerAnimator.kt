/*
 * Moves the campaign banner's text according to animation progress and redraws it on each frame.
 */
package campaign.animation

import android.animation.ValueAnimator
import com.dralavia.sdk.internal.ui.campaign.CampaignBanner

internal class CampaignBannerAnimator(
    val banner: CampaignBanner,
    val valueAnimator: ValueAnimator
): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val floatValue = valueAnimator.animatedValue as Float
        val textWidth = banner.textWidth
        // Value 0 gives offset -textWidth and value 1 gives 0; with a width of 200, value 0.5
        // gives -100.
        banner.textOffset = floatValue * textWidth - textWidth
        banner.invalidate()
    }
}
