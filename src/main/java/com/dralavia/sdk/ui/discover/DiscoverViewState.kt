/*
 * Three stateless singleton states decide what the category section renders.
 */
package com.dralavia.sdk.ui.discover

sealed interface DiscoverViewState {
    object ErrorState : DiscoverViewState
    object LoadingState : DiscoverViewState
    object LoadedState : DiscoverViewState
}
