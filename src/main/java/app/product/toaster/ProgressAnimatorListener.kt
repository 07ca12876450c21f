/*
 * Adapts an Animator listener to a single callback that runs when the animation ends.
 */
package app.product.toaster

import android.animation.Animator

class ProgressAnimatorListener(private val endCallback: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) = endCallback()
    /**
     * Cancel, start and repeat do nothing; only onAnimationEnd runs the callback.
     */
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
