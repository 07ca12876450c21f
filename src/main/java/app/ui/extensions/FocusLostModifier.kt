/*
 * Attaches a focus-change listener that calls onFocusLost when a focused element loses focus. The
 * flag lives in saveable state, so it survives recreation, and the handler is remembered per flag
 * and callback.
 */
package app.ui.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged

internal class FocusLostModifier(private val onFocusLost: () -> Unit) {

    @Composable
    fun Modifier.focusLost(): Modifier {
        val focusedState = rememberSaveable(init = NullResultProvider)
        return this.onFocusChanged(
            remember(focusedState, onFocusLost) {
                FocusLostHandler(
                    onFocusLost,
                    focusedState
                )
            }
        )
    }
}

/**
 * A new FocusLostModifier wrapper is created on each call, and only its remembered handler
 * persists.
 */
@Composable
internal fun Modifier.onFocusLost(onFocusLost: () -> Unit): Modifier = with(FocusLostModifier(onFocusLost)) { focusLost() }
