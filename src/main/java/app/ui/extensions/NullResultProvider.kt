/*
 * Initializer for saveable focus flags that returns a fresh state starting as null.
 */
package app.ui.extensions

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object NullResultProvider : () -> MutableState<Boolean?> {

    override fun invoke(): MutableState<Boolean?> = mutableStateOf(null)
}
