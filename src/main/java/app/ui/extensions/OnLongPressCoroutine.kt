/*
 * Runs tap detection in the pointer scope and reports only long presses with their position; other
 * gestures get no callback.
 */
package app.ui.extensions

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.onLongPress(onLongPress: (Offset) -> Unit) {
    detectTapGestures(onLongPress = onLongPress)
}
