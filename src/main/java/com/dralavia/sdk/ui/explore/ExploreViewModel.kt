/*
 * Holds the explore screen's state and turns user actions into navigation or background tasks.
 * Actions from viewActions go through one when block in init: some navigate at once, and others
 * launch a task in viewModelScope that receives this view model. The selected store drives most of
 * it. Each emission clears the content and marks it loading; a non-null store also triggers
 * reloadExplore. User state, the store and refreshTrigger combine to decide whether the coffee
 * card loads. Geofence enter and exit events show or hide a welcome dialog whose closed flag
 * survives re-entry.
 */
package com.dralavia.sdk.ui.explore

import kotlinx.coroutines.flow.MutableStateFlow
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.dralavia.SlViewModel
import com.dralavia.sdk.ui.brariLix.BrariLixState
import app.config.SlSessionState
import explore.AddLoyaltyCardTask
import explore.BannerClicked
import app.explore.ui.ChangeStoreClicked
import app.explore.ui.BannerIdAction
import app.explore.ui.closeBanner
import explore.CoffeeCardClicked
import explore.CoffeeCardRetryClicked
import app.explore.ui.ExploreAction
import app.explore.ui.ExploreNavigation
import explore.LoadCoffeeCardTask
import explore.LoadExploreTask
import explore.LoadProductDetailsTask
import explore.LoyaltyCardAdded
import explore.MenuClicked
import explore.OpenBanner
import explore.OpenCoffeeCard
import explore.OpenMenu
import explore.OpenProduct
import explore.OpenScanner
import explore.OpenSearch
import explore.OpenStoreInfo
import explore.OpenStoreSelector
import explore.ProductClicked
import explore.ProductShown
import explore.RefreshClicked
import explore.ScanClicked
import explore.SearchClicked
import explore.SearchQueryClicked
import explore.StatusBannerClicked
import explore.StoreInfoClicked
import explore.ToggleWishlistTask
import explore.WelcomeMessageDismissed
import app.explore.ui.WelcomeMessageState
import explore.WishlistClicked
import app.ui.extensions.collectFlow
import location.StoreRegionState.StoreRegionEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.checkout.model.WishlistItem
import app.repository.ExploreBannersRepository
import app.repository.LocationRepository2 as LoyaltyCardRepository
import app.repository.StoreRepository
import app.repository.UserRepository
import app.repository.WishlistRepository

internal class ExploreViewModel(
    private val application: Application,
    internal val productRepository: ExploreBannersRepository,
    userRepository: UserRepository,
    private val storeRepository: StoreRepository,
    internal val wishlistRepository: WishlistRepository,
    internal val loyaltyCardRepository: LoyaltyCardRepository,
    ) : SlViewModel<ExploreAction, ExploreNavigation>(application) {

    //region View states
    internal val uiState = MutableStateFlow(
        ExploreViewState(
            omsBannerType = if (SlSessionState.sessionHelper.featureFlags.exploreServiceSelector) ExploreUiState.StoreInfoBanner else ExploreUiState.Hidden
        )
    )
    /**
     * Read-only view of uiState. The ProductShown branch reads its sections, loading flag and
     * exploreId.
     */
    val currentState: StateFlow<ExploreViewState> = uiState
    /**
     * One Job per product id for detail loads. An entry is replaced only once its previous job is
     * no longer active, and nothing here removes entries.
     */
    private val productJobs = mutableMapOf<String, Job>()
    val maxItems: Int? = SlSessionState.sessionHelper.maxItems
    /** No theme sets an explore background image; the screen then draws none. */
    val backgroundImageRes: Int? = null
    //endregion

    private val _dialogState = MutableStateFlow(WelcomeMessageState())
    val dialog: StateFlow<WelcomeMessageState> = _dialogState

    private val _brariLixState = MutableStateFlow<BrariLixState>(BrariLixState.LoadingState)
    /**
     * Exposes the same flow object as _brariLixState, so both names always hold the same value.
     */
    val brariLixState: MutableStateFlow<BrariLixState> = _brariLixState

    /**
     * With replay 1 and DROP_OLDEST, only the latest trigger is kept. combine emits nothing until
     * each source has emitted, so the coffee card check waits for the first trigger.
     */
    internal val refreshTrigger = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        // Actions not matched below fall through to else and are ignored.
        viewActions.onEach { action ->
            when (action) {
                // A plain search opens with a null query; SearchQueryClicked passes its query
                // instead.
                SearchClicked -> navigateTo(OpenSearch(null))
                is ChangeStoreClicked -> navigateTo(OpenStoreSelector(action.promotedStore))
                is BannerClicked -> navigateTo(OpenBanner(action.id))
                is WishlistClicked -> viewModelScope.launch(block = ToggleWishlistTask(this@ExploreViewModel, action.product, null))
                is ProductShown -> {
                    val productId = action.productId
                    // Details load only when all of these hold: the screen is not loading, a
                    // section with this id has more to show, no job for it is active, and an
                    // exploreId exists. For example, if product "a" is shown twice quickly, the
                    // first launches a job and the second is skipped while that job runs.
                    if (!currentState.value.isLoading) {
                        val item = currentState.value.sections.firstOrNull { it.id == productId }
                        if (item?.hasMore == true) {
                            // Only one details request per product at a time
                            val job = productJobs[productId]
                            if (!(job != null && job.isActive)) {
                                val exploreId = currentState.value.exploreId
                                if (exploreId != null) {
                                    productJobs[productId] = viewModelScope.launch(
                                        block = LoadProductDetailsTask(this@ExploreViewModel, exploreId, productId, null)
                                    )
                                }
                            }
                        }
                    }
                }
                is WelcomeMessageDismissed -> dismissWelcomeMessage()
                is BannerIdAction -> viewModelScope.launch { closeBanner(this@ExploreViewModel, action.bannerId) }
                is RefreshClicked -> reloadExplore()
                is ProductClicked -> navigateTo(OpenProduct(action.product))
                MenuClicked -> navigateTo(OpenMenu)
                // A new handler is built on each click and runs only when the current banner is
                // AlneToBanner; for Hidden or StoreInfoBanner the click does nothing.
                StatusBannerClicked -> {
                    val onStatusBannerClick = StatusBannerClickHandler(this@ExploreViewModel)
                    val bannerType = uiState.value.omsBannerType
                    if (bannerType is ExploreUiState.AlneToBanner) {
                        onStatusBannerClick(bannerType)
                    }
                }
                CoffeeCardClicked -> navigateTo(OpenCoffeeCard)
                // Switching to LoadingState first makes the card show loading before the task
                // runs.
                CoffeeCardRetryClicked -> {
                    _brariLixState.update { BrariLixState.LoadingState }
                    viewModelScope.launch(block = LoadCoffeeCardTask(this@ExploreViewModel, null))
                }
                is LoyaltyCardAdded -> viewModelScope.launch(block = AddLoyaltyCardTask(this@ExploreViewModel, action.cardNumber, null))
                ScanClicked -> navigateTo(OpenScanner)
                StoreInfoClicked -> navigateTo(OpenStoreInfo)
                is SearchQueryClicked -> navigateTo(OpenSearch(action.query))
                else -> Unit
            }
        }.launchIn(viewModelScope)

        // The header flag is read once from the session, so later session changes do not reach it
        // here.
        uiState.update { it.copy(
            isHeaderVisible = SlSessionState.sessionHelper.isHeaderVisible,
            ) }

        // Observe store changes and trigger explore refresh
        collectFlow(storeRepository.selectedStore) { store ->
            uiState.update { it.copy(
                exploreId = null,
                banners = emptyList(),
                sections = emptyList(),
                isLoading = true,
                error = null,
                ) }
            // When store changes, update the UI state with the current store
            if (store != null) {
                // A null store leaves the content cleared with isLoading true and no reload.
                uiState.update { it.copy(
                    store = store,
                    isVelnoRo = SlSessionState.isVelnoRoEnabled(),
                    ) }
                // Trigger explore refresh when store changes
                reloadExplore()
            }

            // Runs on every store emission, null included, so the welcome message is dismissed
            // whenever the session hides it and VelnoRo mode is off.
            if (SlSessionState.sessionHelper.hideWelcomeMessage && !SlSessionState.isVelnoRoEnabled()) {
                dismissWelcomeMessage()
            }
        }

        // Load the coffee card once a verified user is in a store that offers one
        combine(
            userRepository.userState.filterNotNull(),
            storeRepository.selectedStore.filterNotNull(),
            refreshTrigger
        ) { userDetails, store, _ ->
            val isVerified = store.hasBrariLix && userDetails.isVerified

            // isStoreVerified is true only when the store offers the coffee card and the user is
            // verified. It is recomputed whenever any of the three sources emits. Each verified
            // emission launches a new LoadCoffeeCardTask with no check for one already running.
            uiState.update { it.copy(
                isStoreVerified = isVerified
                ) }

            if (isVerified) {
                viewModelScope.launch(block = LoadCoffeeCardTask(this@ExploreViewModel, null))
            }
        }.launchIn(viewModelScope)

        // Show the store status banner unless the store info banner is shown
        collectFlow(storeRepository.selectionJob) { status ->
            if (uiState.value.omsBannerType !is ExploreUiState.StoreInfoBanner) {
                // A null status hides the banner; any other status is wrapped in AlneToBanner.
                // While StoreInfoBanner is set, status changes are skipped.
                uiState.update { it.copy(
                    omsBannerType = if (status == null) ExploreUiState.Hidden else ExploreUiState.AlneToBanner(status)
                    ) }
            }
        }

        // The emitted value is ignored; the flag is re-read from the session on each change.
        collectFlow(userRepository.velnoRoModeEnabled) { _ ->
            uiState.update { it.copy(
                isVelnoRo = SlSessionState.isVelnoRoEnabled()
                ) }
        }

        // Show or hide the welcome message on geofence transitions
        val geofenceManager = SlSessionState.sessionHelper.geofenceManager
        // Without a geofence manager, only a store change can dismiss the welcome message.
        if (geofenceManager != null) {
            viewModelScope.launch {
                collectFlow(geofenceManager.events()) { event ->
                    if (event is StoreRegionEvent.Enter) {
                        // The dialog shows on entering a new store, or on re-entering the same
                        // store while it has not been closed. For example, after closing it for
                        // store A, re-entering A keeps it hidden, while entering B shows it with
                        // hasBeenClosed false.
                        val isSameStore = dialog.value.store == event.store
                        if (!isSameStore || !dialog.value.hasBeenClosed) {
                            _dialogState.value = WelcomeMessageState(true, false, event.store)
                        }
                    } else if (event is StoreRegionEvent.Exit && dialog.value.isVisible) {
                        // Exit hides the dialog but keeps hasBeenClosed and the store, so the
                        // re-entry check above still works.
                        val state = dialog.value
                        _dialogState.value = WelcomeMessageState(false, state.hasBeenClosed, state.store)
                    }
                }
            }
        }

        // Load Wishlist
        collectFlow(wishlistRepository.wishlistFlow) { wishlist ->
            uiState.update { state ->
                state.copy(wishlist = wishlist?.items?.map { WishlistItem(it.item) } ?: emptyList())
            }
        }

    }

    /**
     * Marks the dialog closed for the current store, which stops geofence re-entry to that store
     * from showing it again.
     */
    private fun dismissWelcomeMessage() {
        val state = dialog.value
        _dialogState.value = WelcomeMessageState(false, true, state.store)
    }

    /**
     * Clears content and sets isLoading before the task starts. The null exploreId blocks
     * ProductShown detail loads until a new id is set.
     */
    private fun reloadExplore() {
        uiState.update { it.copy(
            exploreId = null,
            banners = emptyList(),
            sections = emptyList(),
            isLoading = true,
            error = null,
            ) }
        viewModelScope.launch(block = LoadExploreTask(this, null))
    }

}
