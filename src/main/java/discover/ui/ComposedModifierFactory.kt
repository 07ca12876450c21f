/*
 * Composable extension that ignores its receiver and returns the empty Modifier.
 */
package discover.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val ComposedModifierFactory: @Composable Modifier.() -> Modifier = { Modifier }
