/*
 * Turns the actions posted by the screen and fragment into view state changes and one-shot
 * effects. Actions come in on viewActions and are handled one after another in viewModelScope.
 * Verify shows the loading state, then starts TeldaVexVerifyUserJob with this view model and the
 * request in its own coroutine, so the action loop keeps running while the job does.
 */
package com.dralavia.sdk.internal.ui.teldaVex

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.dralavia.SlViewModel

internal class TeldaVexViewModel(app: Application) :
    SlViewModel<TeldaVexAction, TeldaVexEffect>(app) {
    /**
     * The lazy delegate waits to read repository until first use, which happens when the fragment
     * builds the start URL.
     */
    val userState by lazy { repository.userRepository }
    private val mutableViewState =
        MutableStateFlow<TeldaVexViewState>(TeldaVexViewState.ContentState)
    val viewState = mutableViewState

    init {
        viewActions.onEach {
            when (it) {
                TeldaVexAction.Start -> {
                    navigateTo(TeldaVexEffect.Verified)
                }
                is TeldaVexAction.Verify -> {
                    mutableViewState.update { TeldaVexViewState.LoadingState }
                    viewModelScope.launch(
                        block = { TeldaVexVerifyUserJob(
                            viewModel = this@TeldaVexViewModel,
                            request = it.request
                        ).run() }
                    )
                }
                // Dismiss and Retry switch between ErrorState and ContentState, which swaps the
                // screen between its retry row and the WebView.
                TeldaVexAction.Dismiss -> {
                    mutableViewState.update { TeldaVexViewState.ErrorState }
                }
                TeldaVexAction.Retry-> {
                    mutableViewState.update { TeldaVexViewState.ContentState }
                }
            }
        }.launchIn(viewModelScope)
    }
}
