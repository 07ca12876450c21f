package insets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat

/**
 * Declares inset values which will be available from any descendant inside this composition,
 * through [LocalWindowInsets].
 *
 * This composable simply sets up an environment or 'scope' to get the inset values from another
 * composable.
 *
 * @param consumeWindowInsets Whether the insets listener should consume the window insets.
 * @param windowInsetsAnimationsEnabled Whether to observe insets animations.
 */
@Composable
public fun ProvideWindowInsets(
    consumeWindowInsets: Boolean = true,
    windowInsetsAnimationsEnabled: Boolean = true,
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    // remember keeps one holder across recompositions, so descendants reading LocalWindowInsets
    // always see the same instance.
    val windowInsetsHolder = remember { WindowInsetsHolder() }

    // When the view changes, the previous observer is stopped and a new one is started
    DisposableEffect(view) {
        val observer = ViewWindowInsetObserver(view)
        // Pairs with the check in dispose(): isObserving must be false here and true there.
        require(!observer.isObserving) {
            "start() called, but this ViewWindowInsetObserver is already observing"
        }

        // Add an OnApplyWindowInsetsListener to the view tree
        val observedView = observer.view
        ViewCompat.setOnApplyWindowInsetsListener(
            observedView,
            WindowInsetsApplyListener(windowInsetsHolder, consumeWindowInsets)
        )
        observedView.addOnAttachStateChangeListener(observer.attachListener)

        if (windowInsetsAnimationsEnabled) {
            // Set up WindowInsetsAnimationCompat callback
            ViewCompat.setWindowInsetsAnimationCallback(
                observedView,
                InsetsAnimationCallback(windowInsetsHolder)
            )
        } else {
            // Remove any insets animation callback
            ViewCompat.setWindowInsetsAnimationCallback(observedView, null)
        }

        // Insets are requested only when already attached. A detached view gets no insets pass
        // from this call.
        if (observedView.isAttachedToWindow) {
            observedView.requestApplyInsets()
        }
        // Set only after every listener is installed, because dispose() requires it to be true.
        observer.isObserving = true

        ViewWindowInsetDisposable(observer)
    }

    // The provided holder never changes, so this static local does not force the subtree to
    // recompose.
    CompositionLocalProvider(LocalWindowInsets provides windowInsetsHolder) {
        content()
    }
}

/**
 * WindowInsets CompositionLocal. Inset values will be declared through [ProvideWindowInsets].
 */
public val LocalWindowInsets: ProvidableCompositionLocal<WindowInsetsState> =
    staticCompositionLocalOf { WindowInsetsState.Empty }
