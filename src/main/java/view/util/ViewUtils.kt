/*
 * View helpers: a scale property that sets both axes together and reads their mean, and a layout
 * request that is posted for later when the view is mid-layout. requestLayoutSafely reports a
 * failure through MainThread.fail when called off the main thread.
 */
package view.util

import android.util.FloatProperty
import android.view.View
import threading.MainThread
import threading.isMainThread

internal object ViewUtils {

    private const val ZERO = 0

    val SCALE: FloatProperty<View> = object : FloatProperty<View>("scale") {
        override fun get(view: View): Float {
            // Returns the mean, so scaleX 1 and scaleY 0.5 read as 0.75.
            return (view.scaleX + view.scaleY) / 2f
        }

        override fun setValue(view: View, scale: Float) {
            view.scaleX = scale
            view.scaleY = scale
        }
    }

    fun requestLayoutSafely(view: View) {
        if (!isMainThread()) {
            MainThread.fail("You must call this method on the main thread")
        }
        // While a layout pass is running, the request is posted to the main handler with zero
        // delay, so it runs after the current pass.
        if (view.isInLayout) {
            // Requesting a layout during a layout pass is deferred to the next message.
            val runnable = Runnable {
                view.requestLayout()
            }
            if (!isMainThread()) {
                MainThread.fail("You must call this method on the main thread")
            }
            MainThread.handler.postDelayed(runnable, ZERO.toLong())
        } else {
            view.requestLayout()
        }
    }
}
