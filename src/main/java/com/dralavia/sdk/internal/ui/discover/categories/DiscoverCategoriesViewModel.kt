/*
 * Drives a category-browsing screen. It loads a category tree, finds the category whose code
 * equals categoryCode, and pages products for that category and its direct subcategories into one
 * view state. User actions arrive through viewActions and are handled in the init block, which
 * updates mutableState, logs analytics events and emits navigation events. fetchProducts is the
 * only method that requests products; it cancels a category's previous job before starting a new
 * one and merges each page into that category's DiscoverState. A combined store-and-location flow
 * records the current values and navigates back to discover if either changes afterwards.
 */
package com.dralavia.sdk.internal.ui.discover.categories

import app.analytics.AnalyticsReporter
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.dralavia.SlViewModel
import app.repository.ProductSource
import com.dralavia.sdk.internal.repository.ProductCategory
import app.navigation.ItemListInfo
import app.navigation.ShopAction
import app.ui.extensions.collectFlow
import app.discover.filters.FilterState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.alneto.deliveryTypesForSlotSelection
import app.repository.getDiscoverCategories
import timber.log.Timber
import app.repository.onLeft
import app.repository.onRight

internal class DiscoverCategoriesViewModel(
    app: Application,
    val collection: ProductSource,
    val categoryCode: String
): SlViewModel<CategoryScreenAction, CategoriesNavigationEvent>(app) {

    private val dependencies by lazy { repository.storeRepository }
    private val configProvider by lazy { repository.wishlistRepository }

    /**
     * This property is not lazy and reads dependencies, so it forces the lazy dependencies value
     * during construction.
     */
    private val localeFlow = dependencies.selectionJob


    private val productRepository by lazy { repository.categoryRepository }

    private val mutableState = MutableStateFlow(DiscoverCategoriesViewState())
    /**
     * state is the same object as mutableState, so state.value always reflects the latest update.
     */
    val state = mutableState

    /**
     * Holds the most recent fetch job for each category, so a new fetch can cancel the one still
     * running for that category.
     */
    private val jobs = mutableMapOf<ProductCategory, Job>()

    private val categoriesFlow = combine(
        dependencies.selectedStore,
        localeFlow
    ) { selectedStore, alneToLocationInfo ->
        val oldStore = state.value.currentStore
        // On the first emission both old values are null, so neither change flag is set and the
        // current store and location are stored instead.
        val oldLocationInfo = state.value.alneToState

        val storeChanged = oldStore != null && oldStore != selectedStore
        val locationChanged = oldLocationInfo != null && oldLocationInfo != alneToLocationInfo
        // Close the screen if the store or the location has changed
        if (storeChanged || locationChanged) {
            navigateTo(CategoriesNavigationEvent.PopToDiscover)
        } else {
            mutableState.update {
                it.copy(
                    currentStore = selectedStore,
                    alneToState = alneToLocationInfo
                )
            }
        }


    }.distinctUntilChanged()

    /**
     * Depth-first search that checks the node before its subcategories in order, returning the
     * first category whose code matches, or null if none does.
     */
    private fun findCategory(category: ProductCategory, code: String): ProductCategory? {
        if (category.code == code) return category
        for (sub in category.subCategories) {
            val maybe = findCategory(sub, code)
            if (maybe != null) return maybe
        }
        return null
    }
    init {
        // Collecting starts here, so the store and location are recorded from the first combined
        // emission.
        categoriesFlow.launchIn(viewModelScope)

        viewActions.onEach { action: CategoryScreenAction ->
            when (action) {
                is CategoryScreenAction.Back -> {
                    navigateTo(CategoriesNavigationEvent.Back)
                }

                is CategoryScreenAction.SelectCategory -> {
                    val category = action.category

                    // Reset the active filters of the previously selected category
                    if (state.value.filterOptions.isNotEmpty()) {
                        // Runs before selectedCategory changes, so it clears the filters of the
                        // category being left and marks it Loading without fetching again.
                        showLoading(false)
                    }

                    mutableState.update {
                        it.copy(
                            selectedCategory = category
                        )
                    }


                    AnalyticsReporter.logEvent(
                        ShopAction.BrowseCategory(category.code)
                    )

                    // Only the top category and its direct subcategories start in Loading, so a
                    // category is fetched on selection only while it has not been loaded yet.
                    if (mutableState.value.categories[category] is DiscoverState.Loading) {
                        fetchProducts(category)
                    }
                }

                is CategoryScreenAction.LoadMore -> {
                    // LoadMore is ignored unless state.value.canResell is true.
                    if (!state.value.canResell) return@onEach

                    val category = state.value.selectedCategory
                    fetchProducts(category)
                }

                is CategoryScreenAction.ProductClicked -> {
                    AnalyticsReporter.logEvent(
                        ShopAction.ViewItem(action.product),
                        ItemListInfo(
                            itemIndex = action.position,
                            listId = "browse_results",
                            listName = mutableState.value.selectedCategory.code
                        )
                    )
                    navigateTo(CategoriesNavigationEvent.ProductSelected(action.product))
                }

                is CategoryScreenAction.ProductOpened -> {
                    // The wishlist update runs in its own coroutine, so handling further actions
                    // does not wait for it.
                    viewModelScope.launch {
                        configProvider.updateItem(action.product)
                    }
                }

                is CategoryScreenAction.RetryCategory -> {
                    // The category is set to Loading first, so fetchProducts takes its non-paging
                    // branch and requests from the state Loading holds.
                    mutableState.update { it.withCategoryState(action.category, DiscoverState.Loading) }
                    fetchProducts(action.category)
                }

                is CategoryScreenAction.ApplyFilter -> {
                    mutableState.update { state ->
                        val category = state.selectedCategory
                        // If the category has no FilterState yet, the filter is not stored, but
                        // the category is still set to Loading and refetched.
                        val categoryStateFilterState = state.categoryFilters[category]?.let {
                            val newSelectedFilters = it.selectedFilter + (action.filter)
                            FilterState(
                                it.availableFilter,
                                newSelectedFilters
                            )
                        }

                        state.copy(
                            categories = state.categories + (category to DiscoverState.Loading),
                            categoryFilters = categoryStateFilterState?.let {
                                state.categoryFilters + (category to it)
                            } ?: state.categoryFilters
                        )
                    }
                    fetchProducts(state.value.selectedCategory)
                }

                CategoryScreenAction.ClearFilter -> {
                    // Clears the selected filters of the current category and refetches it.
                    showLoading(true)
                }

                CategoryScreenAction.OpenFilterDialog -> {
                    navigateTo(CategoriesNavigationEvent.FilterDialog)
                }
            }
        }.launchIn(viewModelScope)

        collectFlow(configProvider.wishlistFlow) { wishlist ->
            mutableState.update {
                // A null wishlist becomes an empty list.
                it.copy(wishlist = wishlist?.items ?: emptyList())
            }
        }

        mutableState.update { it.copy(showResell = collection == ProductSource.Resell) }

        // Load the category tree when no top category is set yet
        if (mutableState.value.topCategory.name.isBlank()) {

            // The store is read once, before the coroutine starts, and that value is used for the
            // tree request.
            val store = dependencies.storeStateFlow.value.store()
            viewModelScope.launch {
                val result = productRepository.categoryTreeCache.getDiscoverCategories(
                    storeId = store?.id ?: "",
                    type = collection,
                    filter = deliveryTypesForSlotSelection(localeFlow.value, store?.reachType)
                )
                result.onLeft {
                    navigateTo(CategoriesNavigationEvent.GenericErrorDialog)
                }.onRight {
                    // If no node in the tree matches categoryCode, the error dialog is shown and
                    // the coroutine ends without changing state.
                    val topCategory = findCategory(it, categoryCode) ?: run {
                        navigateTo(CategoriesNavigationEvent.GenericErrorDialog)
                        return@launch
                    }

                    mutableState.update {
                        it.copy(
                            topCategory = topCategory,
                            selectedCategory = topCategory,
                            categories = (listOf(topCategory) + topCategory.subCategories).associate { it to DiscoverState.Loading }
                        )
                    }

                    fetchProducts(topCategory)
                }
            }
        }
    }


    /**
     * Builds a FilterState whose first argument is state.selectedFilters and whose selected map is
     * empty. It stores it for the selected category, marks that category Loading, and fetches only
     * when the flag is true.
     */
    private fun showLoading(fetchProducts: Boolean) {
        mutableState.update { state ->
            val selectedCategory = state.selectedCategory
            val newFilterState = state.selectedFilters.let {
                FilterState(
                    it,
                    emptyMap()
                )
            }
            state.copy(
                categories = state.categories + (selectedCategory to DiscoverState.Loading),
                categoryFilters = state.categoryFilters + (selectedCategory to newFilterState)
            )
        }
        if (fetchProducts) {
            fetchProducts(state.value.selectedCategory)
        }
    }

    private fun fetchProducts(category: ProductCategory) {
        // A category that already has products keeps them through startLoadingMore. Any other
        // state is replaced by Loading.
        if (state.value.categories[category] is DiscoverState.WithProducts) {
            mutableState.update {
                it.withCategoryState(category, it.categories[category]!!.startLoadingMore())
            }
        } else {
            mutableState.update {
                it.withCategoryState(category, DiscoverState.Loading)
            }
        }
        jobs[category]?.cancel()

        jobs[category] = viewModelScope.launch(Dispatchers.Default) {
            // Reads the state just written above, so paging continues from whatever products that
            // state holds.
            val initialState = state.value.categories[category]
            var allProducts = initialState?.products ?: emptyList()
            val initialCount = allProducts.size
            var lastPageIndex = 0
            // Requests pages while the stored state reports hasMore as true and the stop flag is
            // unset. hasMore is read again from state after each page is written. For example,
            // with 16 products already held, a page of 5 gives 21, below 24, so another page is
            // requested, and a further 6 gives 27, which sets the flag and ends the loop.
            while (state.value.categories[category]?.hasMore == true && lastPageIndex == 0) {
                val result = productRepository.fetchProductsByCategory(
                    filterOptions = state.value.categoryFilters[category]?.selectedFilter ?: emptyMap(),
                    categoryIds = listOf(category.code),
                    nextPageOffset = (state.value.categories[category]?.pagingItemIndex ?: 0).toString(),
                    pageSize = "16",
                    reach = deliveryTypesForSlotSelection(localeFlow.value, state.value.currentStore?.reachType),
                    isReSell = state.value.showResell
                )

                result.onLeft {
                    Timber.e(it.exception)
                    // On failure the category's state becomes Error and the job ends, so the error
                    // logged just before is the only other trace.
                    mutableState.update { it.withCategoryState(category, DiscoverState.Error) }
                    return@launch
                }.onRight { response ->
                    val newProducts = response.results
                    allProducts = allProducts + newProducts
                    lastPageIndex = if (allProducts.size >= initialCount + 8) 1 else 0

                    // Empty is chosen only when no products have accumulated at all, counting
                    // those held before this fetch.
                    val newState = if (allProducts.isEmpty()) {
                        DiscoverState.Empty
                    } else {
                        DiscoverState.WithProducts(
                            products = allProducts,
                            pagingItemIndex = response.nextPageOffset,
                            hasMore = response.hasMore,
                            isLoadingMore = false
                        )
                    }




                    mutableState.update { current ->
                        val newCurrentState = current.withCategoryState(category, newState)
                        // Filters that already exist for the category are kept. Available filters
                        // are taken from a response only when the category has no FilterState yet.
                        if (mutableState.value.categoryFilters[category] != null) {
                            newCurrentState
                        } else {
                            newCurrentState.copy(
                                categoryFilters = current.categoryFilters + (category to FilterState(
                                    availableFilter = response.filters,
                                    selectedFilter = emptyMap()
                                ))
                            )
                        }
                    }
                }
            }
        }
    }
}
