/*
 * Polls the repository for the card every three seconds and publishes the result as BrariLixState,
 * and turns view actions into navigation events or a reload. One job holds the polling loop.
 * startUpdates replaces that job, pause or a failed load stops it, and resume or a card click
 * restarts it. The state starts empty, becomes CardState on success and LoadingState on failure.
 */
package com.dralavia.sdk.ui.brariLix

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.config.SlSessionState
import app.repository.Result
import app.repository.wrapApiCall
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.dralavia.SlViewModel
import java.util.concurrent.TimeUnit

internal class BrariLixViewModel(app: Application) : SlViewModel<DiscoverViewAction, BrariLixEvent>(app), DefaultLifecycleObserver {

    private val cardRepository = lazy { repository.productRepository }
    private val uiState: MutableStateFlow<BrariLixState> = MutableStateFlow(BrariLixState.EmptyState)
    /**
     * This is a public name for the same flow instance as uiState.
     */
    val viewState: MutableStateFlow<BrariLixState> = uiState

    /**
     * This placeholder job gives the first cancel in startUpdates something to act on.
     */
    private var updatesJob: Job = Job()
    private val refreshIntervalMillis = TimeUnit.SECONDS.toMillis(3)
    val loyaltyCardLimit: Int? = SlSessionState.sessionHelper.images.loyaltyCardContentBlockBackground

    init {
        viewActions.onEach { action ->
            when (action) {
                DiscoverViewAction.CloseClicked -> navigateTo(BrariLixEvent.CardTapEvent)
                DiscoverViewAction.PromotionLinkClicked -> navigateTo(BrariLixEvent.CodeScanEvent)
                DiscoverViewAction.CardClicked -> {
                    // Clearing to EmptyState shows the blank state until the first load of the new
                    // loop finishes.
                    uiState.update { BrariLixState.EmptyState }
                    startUpdates()
                }
            }
        }.launchIn(viewModelScope)
        startUpdates()
    }

    private suspend fun loadLoyaltyCard() {
        val result = wrapApiCall { cardRepository.value.getBrariLix() }
        when (result) {
            is Result.Success -> {
                val value = result.value
                uiState.update {
                    BrariLixState.CardState(
                        qrCodeUrl = value.url,
                        stampCount = value.numberOfStamps,
                        stampsRequired = value.numberOfStampsRequired,
                    )
                }
            }

            is Result.Failure -> {
                // This runs inside the polling job, so it cancels its own loop, and no reloads
                // happen until startUpdates is called again.
                updatesJob.cancel()
                uiState.update { BrariLixState.LoadingState }
            }
        }
    }

    // Reloads the card right away and then again after every refresh interval.
    private fun startUpdates() {
        // Cancelling first keeps only one polling loop running at a time.
        updatesJob.cancel()
        updatesJob = viewModelScope.launch {
            loadLoyaltyCard()
            while (true) {
                delay(refreshIntervalMillis)
                loadLoyaltyCard()
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        updatesJob.cancel()
    }

    override fun onResume(owner: LifecycleOwner) {
        // The first resume also replaces the loop started in init, so the card loads again at
        // once.
        startUpdates()
    }
}
