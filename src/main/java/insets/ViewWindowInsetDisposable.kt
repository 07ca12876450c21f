package insets

import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.ViewCompat

/**
 * A [DisposableEffectResult] which stops the given [ViewWindowInsetObserver] from observing
 * the view's window insets when this value is disposed.
 */
internal class ViewWindowInsetDisposable(
    private val observer: ViewWindowInsetObserver
) : DisposableEffectResult {
    /**
     * Removes the attach and apply-insets listeners installed in ProvideWindowInsets.
     */
    override fun dispose() {
        require(observer.isObserving) {
            "stop() called, but this ViewWindowInsetObserver is not currently observing"
        }
        val view = observer.view
        view.removeOnAttachStateChangeListener(observer.attachListener)
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
        // Cleared last, so a second dispose() fails the require above.
        observer.isObserving = false
    }
}
