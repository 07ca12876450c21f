/*
 * Animator listener that acts only when the animation starts; repeat, cancel and end do nothing.
 */
package garritra

import android.animation.Animator
import app.config.ScanEvent
import app.dralavia.SoundPlayer
import com.dralavia.sdk.internal.ui.product.animation.ProductDetailsDiscountAnimationView

class DiscountAnimationStartListener(private val animation: DiscountAnimation, private val view: ProductDetailsDiscountAnimationView) : Animator.AnimatorListener {
    /**
     * Plays the item-discount sound through the view's context, then starts the wrapped
     * AnimationLifecycle.
     */
    override fun onAnimationStart(animator: Animator) {
        SoundPlayer.play(view.context, ScanEvent.ANIMATION_ITEM_DISCOUNT)
        animation.animation.playAnimation()
    }

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) = Unit
}
