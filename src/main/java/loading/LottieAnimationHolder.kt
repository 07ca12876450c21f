package loading

import android.content.Context
import android.widget.ImageView
import app.config.AnimationLifecycle
import s6.e0_2
import s6.h_2

class LottieAnimationHolder(
    context: Context,
    animationName: String
) : AnimationLifecycle {

    /**
     * Built on first use, so the animation is set only when the view is first requested.
     */
    private val animationView by lazy {
        h_2(context).apply {
            setAnimation(animationName)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
    }

    override fun playAnimation() {
        val view = getAnimationView()
        view.k.add(h_2.b_2.PLAY_OPTION)
        view.e.j()
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {
    }

    override fun stopAnimation() {
        val view = getAnimationView()
        view.k.add(h_2.b_2.PLAY_OPTION)
        val drawable = view.e
        drawable.g.clear()
        drawable.b.cancel()
        // Field f is reset only while the drawable is not visible.
        if (!drawable.isVisible) {
            drawable.f = e0_2.b_2.NONE
        }
    }

    override fun getAnimationView(): h_2 {
        return animationView
    }
}
