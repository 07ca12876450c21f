/*
 * Wraps a fixed Boolean as a Compose State that never changes.
 */
package ui.text

import androidx.compose.runtime.State

class BooleanValue(override val value: Boolean) : State<Boolean>
