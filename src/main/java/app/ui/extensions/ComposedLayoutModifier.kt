/*
 * Fades a modifier by a layout-driven alpha. A float state that is saved across recreation feeds a
 * derived alpha, and the same state is handed to a positioning callback.
 */
package app.ui.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned

internal class ComposedLayoutModifier(private val index: Int) {

    @Composable
    fun Modifier.composedLayout(): Modifier {
        // rememberSaveable keeps the value across configuration changes and process recreation.
        val floatState = rememberSaveable(init = LayoutStateProvider)
        val animateFloat: Float by remember {
            derivedStateOf(
                ApiClient(floatState)
            )
        }
        // Rebuilt only when index or the saved state changes, not on every recomposition.
        val onGloballyPositioned = remember(floatState, index) {
            LayoutCallback(index, floatState)
        }
        return this.onGloballyPositioned(onGloballyPositioned).alpha(animateFloat)
    }
}
