/*
 * When the level-up animator ends, this stops the AnimationLifecycle, empties the view's root and
 * then runs doOnEnd. Start, repeat and cancel are ignored.
 */
package garritra

import android.animation.Animator
import app.config.AnimationLifecycle
import com.dralavia.sdk.internal.ui.product.animation.ProductDetailsLevelUpAnimationView

class LevelUpEndListener(private val animation: AnimationLifecycle, private val view: ProductDetailsLevelUpAnimationView, private val doOnEnd: () -> Unit) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) = Unit

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        // doOnEnd runs last, after the animation is stopped and the view emptied.
        animation.stopAnimation()
        view.binding.root.removeAllViews()
        doOnEnd()
    }

}
