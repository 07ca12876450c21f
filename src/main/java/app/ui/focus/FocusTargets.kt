package app.ui.focus

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager

/** The area can hold focus. */
fun Modifier.withFocusTarget(): Modifier = focusTarget()

/** A tap on the area that nothing else takes clears the focus (and so hides the keyboard). */
fun Modifier.withTouchTarget(): Modifier = composed {
    val focusManager = LocalFocusManager.current
    pointerInput(Unit) { detectTapGestures { focusManager.clearFocus() } }
}
