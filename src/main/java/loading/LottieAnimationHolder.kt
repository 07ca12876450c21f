/*
 * Adapts a Lottie view to AnimationLifecycle: play and stop are forwarded to the view, while
 * resume, pause and destroy do nothing.
 */
package loading

import android.content.Context
import android.widget.ImageView
import app.config.AnimationLifecycle
import com.airbnb.lottie.LottieAnimationView

class LottieAnimationHolder(
    context: Context,
    animationName: String
) : AnimationLifecycle {

    /**
     * Built on first access, so the first play or stop call also constructs the view and loads the
     * named animation.
     */
    override val animationView by lazy {
        LottieAnimationView(context).apply {
            setAnimation(animationName)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
    }

    override fun playAnimation() {
        animationView.playAnimation()
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {
    }

    override fun stopAnimation() {
        animationView.cancelAnimation()
    }
}
