/*
 * Animator listener that acts only when the animation ends; start, repeat and cancel are ignored.
 */
package garritra

import android.animation.Animator
import com.dralavia.sdk.internal.ui.product.animation.ProductDetailsDiscountAnimationView

class DiscountAnimationEndListener(private val animation: DiscountAnimation, private val view: ProductDetailsDiscountAnimationView) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) = Unit

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationCancel(animator: Animator) = Unit

    /**
     * Stops the AnimationLifecycle and clears the view's root children before running
     * doOnEndOfAnimation, so the callback runs after the view is emptied.
     */
    override fun onAnimationEnd(animator: Animator) {
        animation.animation.stopAnimation()
        view.binding.root.removeAllViews()
        animation.doOnEndOfAnimation()
    }
}
