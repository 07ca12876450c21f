/*
 * Resolves a view's size from its layout params, laid-out size and padding, returning at once when
 * both sides are known and otherwise suspending until a pre-draw pass yields them. PreDrawListener
 * retries computeSize on each pre-draw and resumes the coroutine. The listener and the
 * cancellation path both call removeListener, so the listener is detached either way.
 */
package size

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlinx.coroutines.suspendCancellableCoroutine

/** A [SizeResolver] that computes the size from the constraints of an existing [View]. */
interface ViewSizeResolver<T : View> : SizeResolver {

    val view: T

    /**
     * Defaults to true, so padding is taken off both the params and the laid-out size unless an
     * implementation overrides it.
     */
    val subtractPadding: Boolean
        get() = true

    override suspend fun resolve(): Size {
        // Try to return the view's size without waiting for a layout pass.
        computeSize()?.let { return it }

        // Otherwise, wait for a pre-draw listener before returning the size.
        return suspendCancellableCoroutine { continuation ->
            val observer = view.viewTreeObserver
            val preDrawListener = PreDrawListener(this, observer, continuation)
            observer.addOnPreDrawListener(preDrawListener)

            // On cancellation the listener is detached, so a cancelled request leaves nothing
            // registered on the observer.
            continuation.invokeOnCancellation {
                removeListener(this, observer, preDrawListener)
            }
        }
    }

    fun computeSize(): Size? {
        // Missing layout params count as MATCH_PARENT, which makes the laid-out width the source.
        val paramWidth = view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        val viewWidth = view.width
        val paddingX = if (subtractPadding) view.paddingLeft + view.paddingRight else 0
        val width = computeDimension(paramWidth, viewWidth, paddingX) ?: return null

        val paramHeight = view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
        val viewHeight = view.height
        val paddingY = if (subtractPadding) view.paddingTop + view.paddingBottom else 0
        val height = computeDimension(paramHeight, viewHeight, paddingY) ?: return null

        return Size(width, height)
    }

    private fun computeDimension(dimension: Int, viewSize: Int, padding: Int): Dimension? {
        // WRAP_CONTENT gives Undefined. Otherwise the param minus padding is tried first, then the
        // laid-out size minus padding, and MATCH_PARENT (-1) is never positive, so it falls
        // through. Example: param 200 with padding 20 gives 180 pixels, while param -1 with width
        // 0 gives null and the caller waits for layout.
        return when (dimension) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
            else -> {
                (dimension - padding).takeIf { it > 0 }?.let { Dimension.Pixels(it) }
                    ?: (viewSize - padding).takeIf { it > 0 }?.let { Dimension.Pixels(it) }
            }
        }
    }

    companion object {

        fun removeListener(
            resolver: ViewSizeResolver<*>,
            observer: ViewTreeObserver,
            listener: ViewTreeObserver.OnPreDrawListener
        ) {
            // Calls on an observer that is no longer alive throw, so the view's current observer
            // is used instead.
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(listener)
            } else {
                resolver.view.viewTreeObserver.removeOnPreDrawListener(listener)
            }
        }
    }
}
