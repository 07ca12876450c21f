/*
 * Drives the basket transfer screen: startTransfer prices the active basket, asks the basket
 * repository for a transfer and stores the returned QR code URL in state, offering a retry dialog
 * on failure. Screen actions arrive through the viewActions flow and map to navigation or a reset.
 * As a lifecycle observer it cancels the polling job on pause and relaunches it on resume once a
 * basket id is known.
 */
package com.dralavia.sdk.internal.ui.basketTransfer

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.basket2.Price
import model.AdditionalItem
import app.config.SlSessionState
import app.config.Environment2
import app.repository.Result
import app.viewmodel.StateViewModel
import basket.transfer.BasketTransferManager
import basket.transfer.ui.BackAction
import basket.transfer.ui.BackClickedAction
import basket.transfer.ui.BasketTransferAction
import basket.transfer.ui.BasketTransferViewState
import basket.transfer.ui.ConfirmationDialog
import basket.transfer.ui.DoneClicked
import basket.transfer.ui.NextCustomerClicked
import basket.transfer.ui.NextCustomerConfirmClicked
import basket.transfer.ui.NextCustomerConfirmationDialog
import basket.transfer.ui.ViewAction
import basket.transfer.ui.nextCustomerCoroutine
import basket.transfer.ui.transferCompletedPolling
import com.dralavia.sdk.internal.repository.data.Basket
import com.dralavia.sdk.internal.repository.data.SlAdditionalItem
import com.dralavia.sdk.internal.repository.data.SlTransferBasketAction
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class BasketTransferViewModel(app: Application) :
    StateViewModel<BasketTransferViewState, BasketTransferAction, ViewAction>(
        BasketTransferViewState(),
        app
    ), DefaultLifecycleObserver {

    internal val basketRepository by lazy { tracker.basketRepository }
    private val checkoutRepository by lazy { tracker.checkoutRepository }

    /**
     * Confirming the next customer clears the QR code through reset, and any other action is
     * ignored; nothing is collected until init launches this in viewModelScope.
     */
    private val viewActionHandler = viewActions.onEach { action ->
        when (action) {
            DoneClicked -> navigateTo(BackAction)
            NextCustomerClicked -> navigateTo(NextCustomerConfirmationDialog)
            NextCustomerConfirmClicked -> reset()
            BackClickedAction -> navigateTo(BackAction)
            else -> Unit
        }
    }

    internal val transferTracker = BasketTransferManager(basketRepository)

    /**
     * Starts as a fresh Job rather than null so the first onResume launches polling; after onPause
     * cancels it, the reference stays non-null and the next resume replaces it.
     */
    internal var transferJob: Job? = Job()

    /**
     * Set by startTransfer; the polling coroutine in onResume returns at once while this is null.
     */
    internal var basketId: String? = null

    /**
     * The dev-build flag comes from the session environment, and the logotype overwrites state
     * only when the session config provides one.
     */
    init {
        val config = SlSessionState.sessionHelper
        state.value = currentState.copy(
            isDevBuild = config.environment == Environment2.DEVELOPMENT
        )
        viewActionHandler.launchIn(viewModelScope)
        config.images.logotype?.let { logotype ->
            state.value = currentState.copy(logotype = logotype)
        }
    }

    /**
     * Requests the transfer of [basket]; returns true when the request failed.
     */
    private suspend fun performTransfer(
        basket: Basket,
        type: TransferType,
        bagItem: AdditionalItem?
    ): Boolean {
        // A bag item is attached only for PayNow with both a bag count and a known bag item; plain
        // transfers send no extra items.
        val additionalItems = when (type) {
            is TransferType.PayNow -> {
                if (type.bagCount != null && bagItem != null) {
                    listOf(
                        SlAdditionalItem(
                            id = bagItem.barcode,
                            quantity = type.bagCount
                        )
                    )
                } else emptyList()
            }
            is TransferType.Transfer -> emptyList()
        }
        val action = when (type) {
            is TransferType.Transfer -> SlTransferBasketAction.Basket
            is TransferType.PayNow -> SlTransferBasketAction.Checkout
        }
        // Success stores the returned value as the QR code URL and reports false; any failure
        // reports true.
        return when (val result = basketRepository.transferBasket(basket.id, action.value, additionalItems)) {
            is Result.Success -> {
                state.value = currentState.copy(qrCodeUrl = result.value)
                false
            }
            is Result.Failure -> {
                true
            }
        }
    }

    fun startTransfer(type: TransferType) {
        // Does nothing when there is no active basket.
        basketRepository.activeBasketFlow.value?.let { basket ->
            basketId = basket.id
            viewModelScope.launch {
                // The first misc item is treated as the bag; a failed or empty lookup means no bag
                // is priced or sent.
                val bagItem = when (val result = checkoutRepository.getMiscItems()) {
                    is Result.Success -> result.value.firstOrNull()
                    is Result.Failure -> null
                }
                // Example: discount price 10.00, bagCount 2 and bag price 0.50 give a PayNow total
                // of 11.00 in the basket's currency, while Transfer shows 10.00.
                val price = basket.discountPrice ?: basket.originalPrice
                val totalPrice = when (type) {
                    is TransferType.PayNow -> {
                        val bagPrice = if (type.bagCount != null && bagItem != null) {
                            type.bagCount.toBigDecimal() * bagItem.price.amount
                        } else {
                            BigDecimal.ZERO
                        }
                        Price(bagPrice + price.amount, price.currency)
                    }
                    is TransferType.Transfer -> price
                }
                state.value = currentState.copy(price = totalPrice.formatAmount(true))
                // On failure, a confirmation dialog is shown whose confirm action retries with the
                // same transfer type.
                if (performTransfer(basket, type, bagItem)) {
                    navigateTo(ConfirmationDialog(
                        onConfirm = {
                            startTransfer(type)
                        }
                    ))
                }
            }
        }
    }

    /**
     * Clears the QR code before running nextCustomerCoroutine for the next customer.
     */
    fun reset() {
        viewModelScope.launch {
            state.value = currentState.copy(
                qrCodeUrl = null
            )
            nextCustomerCoroutine()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        transferJob?.cancel()
    }

    override fun onResume(owner: LifecycleOwner) {
        transferJob?.let {
            transferJob = viewModelScope.launch {
                val basketId = basketId ?: return@launch
                transferCompletedPolling()
            }
        }
    }
}
