/*
 * Posts ClearFilters after a 100 ms delay when the flag is false, otherwise returns at once.
 */
package com.dralavia.sdk.ui.discover

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun DiscoverDelayedActionEffect(
    visibleState: MutableState<Boolean>,
    onEvent: (DiscoverAction) -> Unit
) {
    if (!visibleState.value) {
        delay(100)
        onEvent(DiscoverAction.ClearFilters)
    }
}
