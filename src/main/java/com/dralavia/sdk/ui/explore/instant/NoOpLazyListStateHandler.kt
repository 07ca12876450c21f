/*
 * Provides a lazy-list state callback that discards every state it receives.
 */
package com.dralavia.sdk.ui.explore.instant

import androidx.compose.foundation.lazy.LazyListState

object NoOpLazyListStateHandler: (LazyListState) -> Unit {
    override fun invoke(p1: LazyListState) {
        // no-op
    }
}
