/*
 * Plays the bag level-up sound when the animator starts; the other callbacks do nothing.
 */
package garritra

import android.animation.Animator
import app.config.ScanEvent
import app.dralavia.SoundPlayer
import com.dralavia.sdk.internal.ui.product.animation.ProductDetailsLevelUpAnimationView

class LevelUpStartListener(private val view: ProductDetailsLevelUpAnimationView) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // Uses the view's context for the sound; unlike the discount start listener, it starts no
        // AnimationLifecycle.
        SoundPlayer.play(view.context, ScanEvent.ANIMATION_BAG_LEVEL_UP)
    }

    override fun onAnimationRepeat(animator: Animator) = Unit
    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationEnd(animator: Animator) = Unit

}
