package app.config

import android.view.View

/** An animation shown on product and scan screens, with the view that plays it. */
interface AnimationLifecycle {
    fun playAnimation()
    fun onResume()
    fun onPause()
    fun onDestroy()
    fun stopAnimation()
    val animationView: View
}
