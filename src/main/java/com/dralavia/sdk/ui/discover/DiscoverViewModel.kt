/*
 * Drives the discover screen by keeping one mutable view state and rebuilding it whenever the
 * selected store, the delivery selection or the chosen collection changes. Each such change is
 * followed by a load of the category tree for that combination. Store emissions pick the starting
 * collection, and user actions can change it later. Actions arriving through viewActions either
 * edit the state, start a reload or retry, or emit a navigation event. Every load first sets the
 * Loading state, then ends in Loaded on a success result or Error on a failure result.
 */
package com.dralavia.sdk.ui.discover

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config.SlSessionState
import app.discover.CategoryTopItem
import app.filter.CategoryFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.repository.ProductSource
import app.repository.ReachLevel
import app.repository.Result
import app.repository.Store
import app.alneto.deliveryTypesForSlotSelection
import app.repository.getDiscoverCategories
import app.dralavia.SlViewModel

internal class DiscoverViewModel(
    app: Application,
    showResellTabs: Boolean,
    private var pendingBrandId: String?,
    private val initialCategoryCode: String?
) : SlViewModel<DiscoverAction, DiscoverEvent>(app) {

    /**
     * Category repository, resolved on first use; loadCategories reads its category tree cache.
     */
    val authSession by lazy { repository.categoryRepository }
    /**
     * Store repository, resolved on first use; it supplies the current store, the selected store
     * flow and the delivery selection flow combined below.
     */
    private val discoverDependencies by lazy { repository.storeRepository }
    /**
     * Collection whose categories are shown. It starts at Brand, store emissions and
     * CollectionSelected change it, and each change feeds the combine below.
     */
    private val currentCollection = MutableStateFlow(ProductSource.Brand)
    private val mutStateDiscoveryShopViewState: MutableStateFlow<DiscoverViewState2>
    /**
     * Assigned the same MutableStateFlow as the view state, so reading it returns the updates made
     * just before.
     */
    private val snapShotDatadiscoverViewState: MutableStateFlow<DiscoverViewState2>
    val currentViewState get() = mutStateDiscoveryShopViewState
    private val currentStoreFlow: Flow<Store>

    init {
        val store = discoverDependencies.storeStateFlow.value.store()
        // A missing store counts as tags enabled, so profile then depends only on the feature
        // flag.
        val storeTagsDisabled = store?.storeTagsDisabled==true
        val showProfile = SlSessionState.sessionHelper.featureFlags.profile && !storeTagsDisabled
        mutStateDiscoveryShopViewState =
            MutableStateFlow(DiscoverViewState2(
                showProfile,
                showResellTabs,
                SlSessionState.sessionHelper.links.ecomUrl,
                SlSessionState.isVelnoRoEnabled()
            ))
        snapShotDatadiscoverViewState = mutStateDiscoveryShopViewState

        // Null selections are dropped before this transform runs, and it runs only while the
        // combine below collects it.
        currentStoreFlow = discoverDependencies.selectedStore.filterNotNull().onEach { currentStore ->
            // A store with resell tabs opens on the resell collection unless the brand collection was requested
            val nextCollection = if (
                currentStore.resellEnabled && pendingBrandId != ProductSource.Brand.id
            ) {
                ProductSource.Resell
            } else {
                ProductSource.Brand
            }
            currentCollection.value = nextCollection
            // Clearing the requested id means only the first store emission honours it; any later
            // store with resell enabled opens on Resell.
            pendingBrandId = null
        }

        val viewActionHandler = viewActions.onEach { action ->
            handleAction(action)
        }

        viewModelScope.launch {
            // combine waits until all three flows have emitted once, then emits the latest values
            // on any change. collect handles each value completely, including the category load,
            // before it takes the next one.
            combine(
                currentStoreFlow,
                discoverDependencies.selectionJob,
                currentCollection
            ) { currentStore, alneToState, collection ->
                Triple(currentStore, alneToState, collection)
            }.collect { (currentStore, alneToState, collection) ->
                mutStateDiscoveryShopViewState.update {
                    // promotedStore is cleared on every store, delivery or collection change.
                    it.copy(
                        alneToState = alneToState,
                        showResellTabs = currentStore.resellEnabled,
                        fullReach = currentStore.reachType == ReachLevel.FullReach,
                        currentCollection = collection,
                        store = currentStore,
                        isStoreVerified = SlSessionState.analytics.isCurrentStoreVerified(),
                        promotedStore = null
                    )
                }
                // Read back after the update so the filter uses the delivery option and reach type
                // that were just written.
                val currentState = snapShotDatadiscoverViewState.value
                loadCategories(deliveryTypesForSlotSelection(currentState.alneToState, currentState.store?.reachType), collection)
            }
        }
        viewActionHandler.launchIn(viewModelScope)
    }

    private fun handleAction(action: DiscoverAction) {
        when (action) {
            is DiscoverAction.ClearFilters -> {
                mutStateDiscoveryShopViewState.update { it.copy(showSearch = false) }
            }

            is DiscoverAction.ShowFilters -> {
                mutStateDiscoveryShopViewState.update { it.copy(showSearch = true) }
            }

            is DiscoverAction.Dismiss -> {
                // Dismisses without a store; StoreSelected opens the store picker with the chosen
                // store id instead.
                navigateTo(DiscoverEvent.Dismissed)
            }

            is DiscoverAction.CollectionSelected -> {
                currentCollection.value = action.collection
            }

            is DiscoverAction.CategorySelected -> {
                // The event carries the collection that is current when the category is tapped.
                navigateTo(DiscoverEvent.CategorySelected(action.category, currentCollection.value))
            }

            is DiscoverAction.SearchQueryChanged -> {
                navigateTo(DiscoverEvent.QuerySubmitted(action.input))
            }

            is DiscoverAction.OpenSearch -> {
                // Opening search is sent as submitting an empty query.
                navigateTo(DiscoverEvent.QuerySubmitted(""))
            }

            is DiscoverAction.TabSelected -> {
                mutStateDiscoveryShopViewState.update { it.copy(selectedTopCategoryIndex = action.index) }
            }

            is DiscoverAction.Reload -> {
                // Reload and Retry run in new coroutines so handleAction returns without waiting
                // for the load.
                viewModelScope.launch { ResetShopStateCoroutine() }
            }

            is DiscoverAction.Retry -> {
                viewModelScope.launch { RetryLoadCoroutine() }
            }

            is DiscoverAction.StoreSelected -> {
                navigateTo(
                    DiscoverEvent.StoreSelected(action.promotedStore.storeId)
                )
            }
        }
    }

    /**
     * Sets Loading, then asks the category cache for the current store's categories in the given
     * collection and filter. On success it maps the top-level subcategories to tab items.
     */
    private suspend fun loadCategories(
        filter: CategoryFilter,
        collection: ProductSource
    ) {
        mutStateDiscoveryShopViewState.update {
            it.copy(
                discoverState = DiscoverViewState.LoadingState
            )
        }

        val authSessionImplObj = authSession
        val currentState = snapShotDatadiscoverViewState.value
        val brandId = currentState.store?.id.orEmpty()
        val response = authSessionImplObj.categoryTreeCache.getDiscoverCategories(
            brandId, collection, filter
        )
        if (response is Result.Success) {
            val categoryResponse = response.value

            val topItems = categoryResponse.subCategories.map { category ->
                CategoryTopItem(
                    name = category.name,
                    code = category.code,
                    subCategories = category.subCategories
                )
            }

            // The initial category code is applied on every successful load, so a reload reselects
            // it over any TabSelected index. Example: codes [a, b, c] with code b give index 1,
            // while an unknown or null code gives 0.
            mutStateDiscoveryShopViewState.update { state ->
                val desiredIndex = initialCategoryCode?.let { code ->
                    topItems.indexOfFirst { it.code == code }.takeIf { it >= 0 } ?: 0
                } ?: 0

                state.copy(
                    topCategories = topItems,
                    selectedTopCategoryIndex = desiredIndex,
                    discoverState = DiscoverViewState.LoadedState
                ).clampSelectedIndex()
            }
        } else if (response is Result.Failure) {
            // On failure, any earlier tabs are dropped and the selection is reset before the error
            // state is shown.
            mutStateDiscoveryShopViewState.update {
                it.copy(
                    topCategories = emptyList(),
                    selectedTopCategoryIndex = 0,
                    discoverState = DiscoverViewState.ErrorState
                )
            }
        }
    }

    /**
     * Clears the tabs and the selection before loading. Unlike Retry, it builds the filter with no
     * delivery option, using only the store's reach type.
     */
    private suspend fun ResetShopStateCoroutine() {
        mutStateDiscoveryShopViewState.update {
            it.copy(
                topCategories = emptyList(),
                selectedTopCategoryIndex = 0,
                discoverState = DiscoverViewState.LoadingState
            )
        }
        val currentState = snapShotDatadiscoverViewState.value
        loadCategories(deliveryTypesForSlotSelection(null, currentState.store?.reachType), currentCollection.value)
    }

    /**
     * Keeps the existing tabs while loading again with the current delivery option and collection.
     */
    private suspend fun RetryLoadCoroutine() {
        mutStateDiscoveryShopViewState.update {
            it.copy(discoverState = DiscoverViewState.LoadingState)
        }
        val currentState = snapShotDatadiscoverViewState.value
        loadCategories(deliveryTypesForSlotSelection(currentState.alneToState, currentState.store?.reachType), currentCollection.value)
    }
}
