/*
 * Animator listener that handles only cancellation and tears down the level-up view.
 */
package garritra

import android.animation.Animator
import com.dralavia.sdk.internal.ui.product.animation.ProductDetailsLevelUpAnimationView

class LevelUpCancelListener(private val view: ProductDetailsLevelUpAnimationView) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) = Unit

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationCancel(animator: Animator) {
        // Removing every listener first also detaches any end listener from this animator; after
        // that, the view's root children are removed.
        animator.removeAllListeners()
        view.binding.root.removeAllViews()
    }

    override fun onAnimationEnd(animator: Animator) = Unit
}
