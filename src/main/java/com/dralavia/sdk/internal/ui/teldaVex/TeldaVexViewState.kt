/*
 * Three states that pick the screen body: loading header, retry row, or WebView.
 */
package com.dralavia.sdk.internal.ui.teldaVex

sealed interface TeldaVexViewState {
    object ErrorState: TeldaVexViewState
    object LoadingState: TeldaVexViewState
    object ContentState: TeldaVexViewState
}
