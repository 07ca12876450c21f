/*
 * Connects a drawable's callbacks to its painter: each invalidation bumps Compose state and
 * refreshes the size, and animation frames run on the main handler.
 */
package app.painter

import android.graphics.drawable.Drawable

internal class DrawableCallback(private val painter: DrawablePainter) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        painter.invalidateTick.value++
        painter.size.value = painter.drawable.size
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        mainHandler.postAtTime(what, time)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        mainHandler.removeCallbacks(what)
    }
}
