package animation

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.config.AnimationLifecycle

/** A still image in place of an animation: nothing to play or stop. */
class ImageHolder(context: Context) : AnimationLifecycle {
    val imageView = lazy { ImageView(context) }

    override fun playAnimation() = Unit
    override fun onResume() = Unit
    override fun onPause() = Unit
    override fun onDestroy() = Unit
    override fun stopAnimation() = Unit
    override val animationView: View get() = imageView.value
}
