/*
 * Starts an AnimationLifecycle when the Animator starts; every other callback is a no-op, and
 * unlike DiscountAnimationStartListener it plays no sound.
 */
package garritra

import android.animation.Animator
import app.config.AnimationLifecycle

class DiscountStartAnimationListener(private val animation: AnimationLifecycle) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        animation.playAnimation()
    }

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) = Unit
}
