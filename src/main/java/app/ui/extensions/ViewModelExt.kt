/*
 * Collects a flow in viewModelScope and passes each value to block until the view model is
 * cleared.
 */
package app.ui.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal fun <T> ViewModel.collectFlow(
    flow: Flow<T>,
    block: (T) -> Unit
) {
    viewModelScope.launch {
        // Throws a cancellation exception before collecting if the scope is already cancelled.
        ensureActive()
        flow.collect { block(it) }
    }
}
