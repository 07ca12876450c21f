/*
 * Holds the product toaster's screen state and turns its view events into basket additions and
 * navigation actions. State starts from the nav arguments and is adjusted in init against the
 * active basket. Events are handled only once init launches viewActionFlow. A successful add moves
 * the button through Loading, AddedToBasket and, one second later, ViewBasket.
 */
package com.dralavia.sdk.internal.ui.product.toaster

import android.app.Application
import androidx.lifecycle.viewModelScope
import ui.button.LoadingState
import app.checkout.model.FulfillmentMethod
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.common.isInBasket
import com.dralavia.sdk.internal.repository.Product
import app.config.ScanEvent
import app.config.SlSessionState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import app.repository.Result
import app.dralavia.SlViewModel
import app.dralavia.SoundPlayer
import app.product.toaster.BasketAction
import app.product.toaster.addProductToBasket
import app.product.toaster.ViewState as ProductViewState

internal class ProductToasterViewModel(
    private val application: Application, navArgs: ProductToasterNavArgs
) : SlViewModel<ProductToasterEvent, ProductToasterAction>(application) {
    /**
     * Initial state copies the nav arguments. A null shoppingMode falls back to FromStore, and the
     * button starts as an enabled AddToBasket until init checks the basket.
     */
    private val state = MutableStateFlow(
        with(navArgs) {
            ProductViewState(
                product = product,
                barcode = barcode,
                velnoRo = SlSessionState.isVelnoRoEnabled(),
                shoppingMode = shoppingMode ?: FulfillmentMethod.FromStore,
                basketButtonMode = BasketAction.AddToBasket,
                basketButtonState = LoadingState.Enabled,
                progressBarChange = basketProgressBarChange,
                productDiscountPrice = productDiscountPrice
            )
        }

    )
    private val basketRepository by lazy { repository.basketRepository }
    val uiState: StateFlow<ProductViewState> = state
    /**
     * Only defined here, not collected. Init starts it last, so the first event already sees the
     * basket-adjusted button mode.
     */
    private val viewActionFlow = viewActions.onEach {
        when (it) {
            ProductToasterEvent.DismissClicked -> navigateTo(ProductToasterAction.NavigateBack)
            ProductToasterEvent.AddToBasketClicked -> {
                // The same button acts by mode: it adds while AddToBasket, goes to the scanner
                // once AddedToBasket or ViewBasket, and ignores any other mode.
                when (state.value.basketButtonMode) {
                    BasketAction.AddToBasket -> {
                        // The sound and Loading state are set before the coroutine starts, so the
                        // button shows progress during the repository call.
                        SoundPlayer.play(application.baseContext, ScanEvent.ADD_ITEM)
                        state.updateAndGet {
                            it.copy(basketButtonState = LoadingState.Loading)
                        }
                        val product = state.value.product
                        val barcode = state.value.barcode
                        viewModelScope.launch {
                            // With a barcode, the add goes through the shared addProductToBasket
                            // helper. Without one, addProduct runs with no barcode, GTIN or SGTIN.
                            barcode?.let { addProductToBasket(it, this@ProductToasterViewModel, product) } ?: addProduct(product)
                        }
                    }

                    BasketAction.AddedToBasket,
                    BasketAction.ViewBasket
                        -> navigateTo(ProductToasterAction.NavigateToScanner)

                    else -> {}
                }
            }
            ProductToasterEvent.ProductScanned -> navigateTo(ProductToasterAction.ShowProductDetails)
            ProductToasterEvent.ToastShown -> navigateTo(ProductToasterAction.ReturnToScanner)
            ProductToasterEvent.ViewBasketClicked -> navigateTo(ProductToasterAction.NavigateToScanner)
        }
    }

    init {
        val basket = basketRepository.activeBasketFlow.value
        var basketButtonMode = BasketAction.AddToBasket
        var basketButtonState = LoadingState.Enabled

        if (basket != null) {
            // Only a DataMatrix barcode already in the active basket marks the product as added.
            // Any other barcode type, or a null one, keeps AddToBasket.
            basketButtonMode = state.value.barcode.let {
                if ((it as? ProcessedBarcode.DataMatrix)
                        ?.isInBasket(basket) == true
                ) BasketAction.AddedToBasket
                else basketButtonMode
            }
        }

        // A product found in the basket shows a disabled AddedToBasket button. In every other case
        // the button stays enabled.
        if (basketButtonMode == BasketAction.AddedToBasket)
            basketButtonState = LoadingState.Disabled

        state.updateAndGet {
            it.copy(
                basketButtonMode = basketButtonMode,
                basketButtonState = basketButtonState
            )
        }

        viewActionFlow.launchIn(viewModelScope)
    }

    internal suspend fun addProduct(
        product: Product, barcode: String? = null, gtin: String? = null, sgtin: String? = null,
    ) {
        // Always adds for InStore fulfilment, whatever shoppingMode holds in state.
        when (basketRepository.addItem(
            product, FulfillmentMethod.InStore, barcode, gtin, sgtin
        )) {
            is Result.Success -> {
                // Re-enabled in AddedToBasket mode. A click in this mode or in ViewBasket mode
                // navigates to the scanner.
                state.updateAndGet { prevState ->
                    prevState.copy(
                        basketButtonState = LoadingState.Enabled,
                        basketButtonMode = BasketAction.AddedToBasket
                    )
                }
                // Launched rather than awaited, so addProduct returns without the one-second wait.
                // The switch to ViewBasket is dropped if viewModelScope is cancelled first.
                viewModelScope.launch {
                    delay(1000)
                    state.updateAndGet { prevState ->
                        prevState.copy(
                            basketButtonMode = BasketAction.ViewBasket
                        )
                    }
                }
            }

            is Result.Failure -> {
                // On failure only the loading state is cleared, so the mode stays AddToBasket for
                // a retry, and TrackToasterAction is emitted.
                state.updateAndGet {
                    it.copy(basketButtonState = LoadingState.Enabled)
                }
                navigateTo(ProductToasterAction.TrackToasterAction)
            }
        }
    }


}
