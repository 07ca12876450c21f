/*
 * A view model for a product details screen that seeds its ViewState from the navigation arguments
 * and session feature flags, then fills in the product tree, default selection and store-stock
 * button once the initial data use case returns. Collectors mirror the active basket and the
 * current store into that state. The basket collector compares bundle level and progress against
 * the previous emission to choose between a level-up animation and a toaster. User actions are
 * turned into navigation events or selection updates, and add-to-bag runs as one guarded job that
 * raises the dialog flag, adds the product, refreshes its stock and clears the flag again.
 */
package app.product.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.checkout.model.FulfillmentMethod
import app.config.SlSessionState
import app.config.ScanEvent
import app.explore.action.ExploreAction
import app.explore.action.ProductSelectionAction
import app.repository.ApiWrapperRepository
import app.repository.BasketRepository
import app.repository.InventoryRepository
import app.repository.ProductWithStoreStock
import app.repository.Result
import app.repository.StoreRepository2
import app.repository.WishlistRepository
import app.basket2.Price
import app.dralavia.SlViewModel
import app.dralavia.SoundPlayer
import app.ui.extensions.collectFlow
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.data.Basket
import com.dralavia.sdk.internal.ui.basket.BasketProgressBarChange
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import com.dralavia.sdk.internal.ui.product.toaster.ProductToasterNavArgs
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import garritra.LevelUpAnimation
import product.details.usecase.FetchInitialDataUseCase
import product.details.usecase.FetchStockForOtherStoresUseCase
import product.details.usecase.GetStockForStoreUseCase
import product.details.usecase.InitialProductDetailsData
import product.details.usecase.ProductUseCaseDeps
import product.details.usecase.WishlistUseCaseDeps
import product.lookup.StoreStockSource
import product.lookup.StyleSource
import product.lookup.WishlistStatusSource
import productdetails.LevelUpAnimationState
import productdetails.ProductDetailsTree
import productdetails.ProductState
import productdetails.ProductVariantMatcher
import productdetails.ProductVariantProvider
import productdetails.StockAvailability
import productdetails.StoreStock
import productdetails.ViewState
import ui.AddToBagUseCase

internal class ProductDetailsViewModel(
    app: Application,
    private val navArgs: ProductDetailsNavArgs
) : SlViewModel<ProductSelectionAction, ExploreAction>(app) {
    /**
     * Kept so the add-to-bag success callback can take the base context to play the scan sound.
     */
    private val application = app
    /**
     * Each repository is resolved lazily from the inherited repository holder on first access, not
     * during construction.
     */
    private val apiWrapperRepository: ApiWrapperRepository by lazy { repository.notificationRepository }
    private val wishlistRepository: WishlistRepository by lazy { repository.wishlistRepository }
    val basketRepository: BasketRepository by lazy { repository.basketRepository }
    private val storeRepository2: StoreRepository2 by lazy { repository.deviceRepository }
    private val inventoryRepository: InventoryRepository by lazy { repository.settingsRepository }

    /**
     * Invoked once, by the last init block, to load variants and stores for the product from the
     * navigation arguments.
     */
    private val getInitialData: FetchInitialDataUseCase by lazy {
        FetchInitialDataUseCase(
            storeRepository2,
            basketRepository,
            apiWrapperRepository,
            inventoryRepository
        )
    }
    /**
     * Shared with the wishlist status source that the product tree is built with.
     */
    private val getStyleSource: WishlistUseCaseDeps by lazy {
        WishlistUseCaseDeps(
            wishlistRepository,
            viewModelScope
        )
    }
    /**
     * Used directly by loadBasketState and also wrapped by fetchStoreStockSources, so first access
     * of either builds this instance.
     */
    private val fetchStoreStockSource: GetStockForStoreUseCase by lazy {
        GetStockForStoreUseCase(
            inventoryRepository,
            viewModelScope
        )
    }
    private val fetchStoreStockSources: FetchStockForOtherStoresUseCase by lazy {
        FetchStockForOtherStoresUseCase(
            fetchStoreStockSource,
            viewModelScope
        )
    }
    /**
     * Handed to the style source of the product tree.
     */
    private val fetchStyleWith: ProductUseCaseDeps by lazy {
        ProductUseCaseDeps(
            apiWrapperRepository,
            wishlistRepository,
            viewModelScope
        )
    }

    /**
     * Both stay null until the first non-null basket arrives, are reset to zero when the basket
     * becomes null, and otherwise hold the bundle values of the last emission so the next one can
     * be compared.
     */
    private var previousLevel: Int? = null
    private var previousProgress: Double? = null

    /**
     * Its click area is switched on when a level-up animation is started; nothing in this class
     * switches it back off.
     */
    val levelUpAnimationStateFlow = MutableStateFlow(
        LevelUpAnimationState(
            showClickArea = false
        )
    )

    /**
     * Starts with the nav-args product, stock marked as loading and an empty other-stores list;
     * the tree and selection arrive later from the initial data load.
     */
    private val _uiState = MutableStateFlow<ViewState>(
        ViewState(
            productState = ProductState(
                product = navArgs.product,
                currentStoreStock = StoreStock(
                    storeName = "",
                    stockQuantity = StockAvailability.LoadingStock
                ),
                otherStoresStock = MutableStateFlow(emptyList())
            ),
            barcode = navArgs.barcode,
            flags = ViewState.Flags(
                shoppingMode = navArgs.shoppingMode,
                showBackButton = navArgs.showBackButton,
                colorSelectorVisible = SlSessionState.sessionHelper.featureFlags.productColorSwatch,
                resellImage = SlSessionState.sessionHelper.images.resellIcon,
                showStock = SlSessionState.sessionHelper.featureFlags.stockInformation,
                showWishlist = SlSessionState.sessionHelper.featureFlags.wishlist && !SlSessionState.isVelnoRoEnabled()
            )
        )
    )

    /**
     * The same MutableStateFlow instance as _uiState, so every reader sees the same values.
     */
    val uiStateReadOnly = _uiState

    /**
     * Holds the running add-to-bag coroutine so repeated clicks can be dropped until it completes.
     */
    private var addToBagJob: Job? = null

    init {
        collectFlow(basketRepository.activeBasketFlow) { basket ->
            _uiState.update {
                it.copy(basket = basket)
            }
            // A null basket resets the baseline to level 0 and progress 0.0, so the next basket is
            // compared against zero rather than stored as a first value.
            if (basket == null) {
                previousLevel = 0
                previousProgress = 0.0
            } else if (previousLevel == null || previousProgress == null) {
                previousLevel = basket.bundle.level
                previousProgress = basket.bundle.progress
            } else {
                val product = _uiState.value.effectiveProductState.product
                val basketItem = basket.findProductInBasket(product)
                // Falls back to the product's discount price when the product is not found in the
                // basket.
                val basketPrice = basketItem?.basketPrice
                    ?: _uiState.value.effectiveProductState.product.discountPrice
                val isBasketProgressBarEnabled =
                    SlSessionState.sessionHelper.featureFlags.basketProgressBar
                // A level change in the bundle plays the level-up animation instead of the toaster
                if (_uiState.value.showAddToBagDialog && isBasketProgressBarEnabled && basket.bundle.level != previousLevel) {
                    // The bundle progress fractions are scaled by 100 for the bar, e.g. 0.4
                    // becomes 40; previousProgress is non-null here because the branch above
                    // handles a null baseline.
                    val levelUpModel = LevelUpAnimation(
                        doOnEnd = ProductToasterLambda(this@ProductDetailsViewModel, product, basketPrice),
                        basketProgressBarChange = BasketProgressBarChange(
                            discount = basket.bundle.discount.toFloat(),
                            levelTo = basket.bundle.level,
                            levelFrom = previousLevel,
                            progressTo = basket.bundle.progress.toFloat() * 100,
                            progressFrom = previousProgress!!.toFloat() * 100,
                            maxLevel = basket.bundle.maxLevel
                        )
                    )
                    navigateTo(ExploreAction.StateLoaded(levelUpModel))
                    levelUpAnimationStateFlow.value = levelUpAnimationStateFlow.value.copy(showClickArea = true)
                } else {
                    // The toaster needs both an add-to-bag in flight and the product present in
                    // the basket; otherwise the emission only updates the baseline.
                    if (_uiState.value.showAddToBagDialog && basketItem != null) {
                        // Without a level change, from and to levels are equal and only progress
                        // moves, e.g. from 25 to 60.
                        val basketProgressBarChange = if (isBasketProgressBarEnabled) {
                            BasketProgressBarChange(
                                discount = basket.bundle.discount.toFloat(),
                                levelTo = basket.bundle.level,
                                levelFrom = basket.bundle.level,
                                progressTo = basket.bundle.progress.toFloat() * 100,
                                progressFrom = previousProgress!!.toFloat() * 100,
                                maxLevel = basket.bundle.maxLevel
                            )
                        } else null

                        val data = ProductToasterNavArgs(
                            basketProgressBarChange = basketProgressBarChange,
                            shoppingMode = basketRepository.activeBasketFlow.value?.shoppingMode,
                            barcode = uiStateReadOnly.value.productBarcode,
                            product = product,
                            productDiscountPrice = basketPrice
                        )
                        navigateTo(ExploreAction.ToasterShown(data))
                    }
                }

                // The baseline advances after every non-null emission once it exists, whichever
                // branch ran.
                previousLevel = basket.bundle.level
                previousProgress = basket.bundle.progress
            }
        }
        // Mirrors the store into the state each time the store flow emits.
        collectFlow(storeRepository2.storeStateFlow) { storeWrapper ->
            _uiState.update { state ->
                state.copy(store = storeWrapper.store())
            }
        }
    }

    /**
     * Maps each view action to a navigation event, a selection update or a wishlist call; it only
     * runs once launched in the init block below.
     */
    private val viewActionHandler = viewActions.onEach { action ->
        when (action) {
            is ProductSelectionAction.AddToBag -> {
                navigateTo(ExploreAction.ProductSelected(action.product.product))
            }

            is ProductSelectionAction.ProductChosen -> {
                navigateTo(ExploreAction.ProductClosed(action.product))
            }

            is ProductSelectionAction.ResetSelection -> {
                navigateTo(ExploreAction.Reset)
            }

            is ProductSelectionAction.Clear -> {
                navigateTo(ExploreAction.Refresh)
            }

            is ProductSelectionAction.Dismiss -> {
                navigateTo(ExploreAction.Retry)
            }

            is ProductSelectionAction.ModeChanged -> {
                // Delegates to the guarded add-to-bag flow with the chosen fulfillment method.
                onAddToBagButtonClicked(action.mode)
            }

            is ProductSelectionAction.SizeSelected -> {
                // Keeps the current article and swaps in the variant of the chosen size, e.g.
                // article 12 with variant 3 selects the tree state that has both. It keeps the
                // current state if the tree is missing, either number is null, or nothing matches.
                _uiState.update {
                    val currentState = it.selectedProductState
                    val newState =
                        it.productTree?.let { tree ->
                            val articleNo = currentState.product.articleNo
                            val variantNo = action.size.variantNo
                            // Looks up the state of the chosen size within the current article
                            if (articleNo != null && variantNo != null) {
                                tree.productStates.find { it.product.variantNo == variantNo && it.product.articleNo == articleNo }
                            } else null
                        } ?: currentState

                    it.copy(selectedProductState = newState)
                }
            }

            is ProductSelectionAction.ColorSelected -> {
                // Keeps the current size when switching color where possible: if the new color has
                // S and M and M is selected, M is kept; with no M, the first state of that color
                // is used; with none, the current state stays.
                _uiState.update { uiState ->
                    val currentState = uiState.selectedProductState
                    val tree = uiState.productTree
                    val newState = if (tree != null) {
                        val states = tree.productStates
                            .filter { it.product.articleNo == action.color.articleNo }
                        states.firstOrNull {
                            it.product.sizeName != null &&
                                it.product.sizeName == currentState.product.getSize().sizeName
                        }
                            ?: states.firstOrNull()
                            ?: currentState
                    } else {
                        currentState
                    }
                    uiState.copy(selectedProductState = newState)
                }
            }

            is ProductSelectionAction.Confirm -> {
                // Launched in a coroutine so the suspending wishlist update does not hold up the
                // action handler.
                viewModelScope.launch {
                    wishlistRepository.updateItem(_uiState.value.effectiveProductState.product)
                }
            }

            is ProductSelectionAction.RemoveFromBag -> {
                viewModelScope.launch {
                    wishlistRepository.updateItem(action.product.product)
                }
            }
        }
    }

    init {
        // Collection runs in viewModelScope and stops when that scope is cancelled.
        viewActionHandler.launchIn(viewModelScope)
    }

    /**
     * Refreshes store stock for one product after it is added: it fetches stock for the current
     * store and active basket, replaces the matching variants in the tree, then selects the state
     * for that product.
     */
    private suspend fun loadBasketState(
        viewModel: ProductDetailsViewModel,
        product: Product,
        fulfillmentMethod: FulfillmentMethod
    ) {
        val basket =
            viewModel.basketRepository.activeBasketFlow.firstOrNull()
        // Requires a loaded store; a null store throws here.
        val store = viewModel.storeRepository2.storeStateFlow.value.store()!!
        val stock = viewModel.fetchStoreStockSource.getStockForStore(
            store,
            basket?.id, product.inventoryId,
            fulfillmentMethod
        )
        // Nothing changes when the tree has not been loaded yet.
        viewModel._uiState.update { state ->
            state.copy(
                productTree = state.productTree?.let { tree ->
                    val productWithStock = ProductWithStoreStock(product, stock)
                    val productVariantMatcher =
                        ProductVariantMatcher(
                            productWithStock
                        )
                    val productVariantProvider =
                        ProductVariantProvider(
                            productWithStock
                        )
                    tree.copy(
                        productVariants = tree.productVariants.map { variant ->
                            if (productVariantMatcher(variant))
                                productVariantProvider(variant)
                            else variant
                        }
                    )
                }
            )
        }

        // Runs as a separate update so it reads the tree written just above; without a matching
        // state the selection stays as it was.
        viewModel._uiState.update { state ->

            state.copy(
                selectedProductState = state.productTree?.productStates?.firstOrNull { it.product == product }
                    ?: state.selectedProductState
            )
        }
    }

    init {
        viewModelScope.launch {
            val basket =
                basketRepository.activeBasketFlow.firstOrNull()
            // The basket id is captured once here, so the stock source keeps this id even if the
            // basket changes later.
            val basketId = basket?.id

            when (val result =
                getInitialData(
                    navArgs.product,
                    navArgs.shoppingMode
                )) {
                is Result.Success -> {
                    val response: InitialProductDetailsData = result.value
                    _uiState.update {
                        val newTree = ProductDetailsTree(
                            productVariants = response.productVariants,
                            isWishlistItemFlows = WishlistStatusSource.WishlistStatusSourceImpl(getStyleSource),
                            storeStockFlows = StoreStockSource.StoreStockSourceImpl(
                                currentStore = response.currentStore,
                                basketId = basketId,
                                shoppingMode = navArgs.shoppingMode,
                                fetchStockForOtherStoresUseCase = fetchStoreStockSources,
                                allStores = response.allStores
                            ),
                            styleWithFlows = StyleSource.StyleSourceImpl(fetchStyleWith),
                            initialProduct = navArgs.product
                        )
                        // The button appears only when more than one store shares the current
                        // store's country code, e.g. two stores in the same country show it, while
                        // the current store alone hides it.
                        val showStockInAllStoresButton =
                            response.allStores.count { it.countryCode == response.currentStore.countryCode } > 1
                        it.copy(
                            productTree = newTree,
                            selectedProductState = newTree.selectDefaultState(navArgs.shoppingMode),
                            showStockInAllStoresButton = showStockInAllStoresButton
                        )
                    }
                }

                is Result.Failure -> {
                    // A failed initial load navigates away with Cancel, leaving the tree null.
                    navigateTo(ExploreAction.Cancel)
                }
            }
        }
    }

    fun onAddToBagButtonClicked(mode: FulfillmentMethod) {
        // Ignore clicks while a previous add-to-bag request is still running
        if (addToBagJob?.isCompleted == false) return
        addToBagJob = viewModelScope.launch {
            _uiState.update { state ->
                state.copy(
                    showAddToBagDialog = true,
                    addingProductInProgress = true
                )
            }
            val product = _uiState.value.effectiveProductState.product
            // A new use case is created for each click, bound to this basket repository.
            val addToBagUseCase = AddToBagUseCase(basketRepository = basketRepository)
            val barcode = _uiState.value.productBarcode
            addToBagUseCase.addToBag(
                product,
                barcode,
                mode,
                onModeChanged = { currentMode, targetMode ->
                    navigateTo(ExploreAction.ModeChange(currentMode, targetMode))
                },
                onSuccessCallback = { basket ->
                    SoundPlayer.play(application.baseContext, ScanEvent.ADD_ITEM)
                    _uiState.update { state ->
                        state.copy(productDiscountPrice = basket.basketPriceFor(state))
                    }
                },
                onFailureCallback = {
                    navigateTo(ExploreAction.Close)
                }
            )
            // Runs after addToBag returns, so stock is reloaded for the product that was just
            // added, whatever the outcome.
            loadBasketState(
                viewModel = this@ProductDetailsViewModel,
                product = product,
                fulfillmentMethod = mode
            )
            // The dialog flag is cleared after completion, so later basket emissions do not show
            // the toaster. The progress flag is cleared too.
            _uiState.update { state ->
                state.copy(
                    showAddToBagDialog = false,
                    addingProductInProgress = false
                )
            }
        }
    }

    /**
     * Uses the basket item's price for the effective product of the given state; the fallback
     * discount price is read from the current _uiState, not from that state.
     */
    private fun Basket.basketPriceFor(
        state: ViewState
    ): Price? {
        return findProductInBasket(
            state.effectiveProductState.product
        )?.basketPrice ?: _uiState.value.effectiveProductState.product.discountPrice
    }
}
