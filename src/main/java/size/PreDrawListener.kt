/*
 * Bridges a view's pre-draw callback to a suspended resolve call: on each pre-draw it retries
 * computeSize, and once a size is known it unregisters itself and resumes the coroutine.
 */
package size

import android.view.ViewTreeObserver
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class PreDrawListener(
    private val resolver: ViewSizeResolver<*>,
    private val observer: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size>
) : ViewTreeObserver.OnPreDrawListener {

    // Ensures the continuation is resumed only once.
    private var resumed = false

    override fun onPreDraw(): Boolean {
        val size = resolver.computeSize()
        if (size != null) {
            ViewSizeResolver.removeListener(resolver, observer, this)

            if (!resumed) {
                resumed = true
                continuation.resume(size)
            }
        }

        // Returning true lets the current draw proceed whether or not a size was found.
        return true
    }
}
