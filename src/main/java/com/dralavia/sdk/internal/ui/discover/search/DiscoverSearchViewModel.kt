/*
 * Runs a product search screen, turning typed input into paged searches for each tab and gathering
 * results, loading flags, wishlist and store data in one state flow. View actions arrive through
 * viewActions and either update state, navigate, or start searches through performSearch.
 * performSearch cancels the previous job and runs performSearchForTab for each enabled tab. Paging
 * progress for each tab is kept in cachedRequests. enabledTabs is refreshed from the selected
 * store while categoriesFlow is collected, and a later change of store or delivery option
 * dismisses the screen.
 */
package com.dralavia.sdk.internal.ui.discover.search

import android.app.Application
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.dralavia.sdk.internal.repository.Product
import app.dralavia.SlViewModel
import app.analytics.AnalyticsReporter
import app.config.SlSessionState
import app.navigation.ItemListInfo
import app.navigation.ShopAction
import app.repository.Result
import app.repository.wrapApiCall
import discover.ui.CachedRequestData
import discover.ui.SearchQueryState
import discover.ui.searchPhraseChangeHandler
import app.alneto.deliveryTypesForSlotSelection
import app.ui.extensions.collectFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class DiscoverSearchViewModel(
    app: Application
) :
    SlViewModel<SearchAction, SearchEvent>(app) {

    val categoryRepository by lazy { repository.categoryRepository }
    private val storeRepository by lazy { repository.storeRepository }
    private val wishlistRepository by lazy { repository.wishlistRepository }
    /**
     * Parent job of the latest performSearch call; cancelling it stops the search of every tab it
     * started.
     */
    private var searchJob: Job? = null
    /**
     * Last trimmed phrase that started a fresh search, used as the list name when a clicked
     * product is logged.
     */
    private var lastPhrase: String? = null

    /**
     * Null until the first FocusChanged action; validateQuery treats null as unfocused.
     */
    private var focused: Boolean? = null

    val _state = MutableStateFlow(
        DiscoverSearchViewState(
            searchState = SearchState.TooFewLettersState,
            // The profile is shown only when enabled and the selected store is not a special store.
            showProfile = storeRepository.run {
                // With no store selected, the profile is shown whenever the session flag allows
                // it.
                val store = storeStateFlow.value.store()
                SlSessionState.isVelnoRoEnabled() && (store?.isSpecialStore?.not() ?: true)
            }

        )
    )
    val state = _state as StateFlow<DiscoverSearchViewState>

    /**
     * One buffered slot with DROP_OLDEST means tryEmit in setInput never fails, and a newer phrase
     * replaces one not yet collected.
     */
    val actions =
        MutableSharedFlow<String>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Empty until the selected store first emits, so a performSearch call before then launches no
     * tab search.
     */
    private var enabledTabs = setOf<SearchTab>()

    /**
     * Its current value is read on every search request to pick the delivery types.
     */
    private val deliveryOptionFlow = storeRepository.selectionJob

    /**
     * Runs only while categoriesFlow is collected; for example, a store with resellEnabled gets
     * All, Resell and Regular, and any other store gets All only.
     */
    private val currentStoreFlow = storeRepository.selectedStore.filterNotNull().onEach { store ->
        val all = setOf(SearchTab.All, SearchTab.Resell, SearchTab.Regular)
        enabledTabs = if (store.resellEnabled) all else setOf(SearchTab.All)
    }

    /**
     * The first emission finds null old values and stores the store and option. After that, a
     * different store or option sends Dismissed and leaves state unchanged, for example store A
     * followed by store B.
     */
    private val categoriesFlow = combine(currentStoreFlow, deliveryOptionFlow) { store, option ->
        val oldStore = _state.value.currentStore
        val oldDeliveryOption = _state.value.alneToState
        val shouldDismiss =
            (oldStore != null && oldStore != store) || (oldDeliveryOption != null && oldDeliveryOption != option)
        if (shouldDismiss) {
            navigateTo(SearchEvent.Dismissed)
        } else {
            _state.update { it.copy(alneToState = option, currentStore = store) }
        }
    }.distinctUntilChanged()

    /**
     * Holds per tab the phrase, hasMore flag and next paging offset, so LoadMore continues where
     * the last page ended.
     */
    private val cachedRequests = mutableMapOf<SearchTab, CachedRequestData>()

    init {
        viewActions.onEach {
            when (it) {
                is SearchAction.ProductClicked -> {
                    val product = it.product
                    AnalyticsReporter.logEvent(
                        ShopAction.ViewItem(product),
                        ItemListInfo("search_results", lastPhrase ?: "", it.index)
                    )
                    navigateTo(SearchEvent.ProductChosen(product))
                }

                is SearchAction.ClearInput -> viewModelScope.launch {
                    // Searches only the All tab and does not cancel searchJob; the text is trimmed
                    // in performSearchForTab.
                    performSearchForTab(SearchTab.All, _state.value.userInput.annotatedString.text, false)
                }

                is SearchAction.SubmitSearch -> {
                    // Sends the current input through setInput again, so validation and the
                    // debounced search run once more.
                    setInput(_state.value.userInput)
                }

                is SearchAction.InputChanged -> {
                    setInput(it.searchPhrase)
                }

                is SearchAction.SuggestionPicked -> {
                    val suggestion = it.suggestion
                    // Places the cursor at the end of the suggestion.
                    val input = TextFieldValue(suggestion, TextRange(suggestion.length, suggestion.length))
                    _state.update { state -> state.copy(userInput = input) }
                    setInput(input)
                    performSearch(suggestion, true)
                }

                is SearchAction.ProductSelected -> toggleWishlist(it.product)

                is SearchAction.SearchSubmitted -> {
                    performSearch(it.searchPhrase, false)
                }

                is SearchAction.LoadMore -> viewModelScope.launch {
                    performSearchForTab(it.tab, null, false)
                }

                is SearchAction.FocusChanged -> {
                    // Losing focus only records the flag, while gaining focus cancels the running
                    // search and shows the empty state. It then searches again if the current text
                    // is valid.
                    focused = it.focused
                    if (it.focused) {
                        searchJob?.cancel()
                        _state.update { state ->
                            state.copy(searchState = SearchState.EmptyState)
                        }
                        val text = _state.value.userInput.annotatedString.text
                        if (validateQuery(text)) {
                            val phrase = text.trim()
                            viewModelScope.launch { performSearch(phrase, true) }
                        }
                    }
                }

                is SearchAction.TabSelected -> _state.update { state -> state.copy(selectedTab = it.tab) }

                else -> {}
            }
        }.launchIn(viewModelScope)
        // Collecting this keeps enabledTabs, currentStore and the delivery option up to date.
        categoriesFlow.launchIn(viewModelScope)
        // A phrase followed by another within 300 ms is dropped, so only the last phrase before a
        // pause starts a search, with firstLoad true.
        collectFlow(actions.debounce(SEARCH_DEBOUNCE_MILLIS)) {
            performSearch(it, true)
        }
        collectFlow(actions, searchPhraseChangeHandler(this))

        collectFlow(wishlistRepository.wishlistFlow) {
            // A null wishlist clears the list shown in state.
            _state.update { state -> state.copy(wishlist = it?.items ?: emptyList()) }
        }
    }

    /**
     * A non-null phrase starts a fresh search: the tab is reset, its cache restarts with that
     * phrase and the search is logged. A null phrase loads the next page, returning early if one
     * is already loading.
     */
    suspend fun performSearchForTab(tab: SearchTab, phrase: String?, firstLoad: Boolean) {
        val trimmed = phrase?.trim()
        if (trimmed != null) {
            _state.update { it.withTab(tab, TabState.NotLoadedTab) }
            cachedRequests[tab] = CachedRequestData(
                searchPhrase = trimmed
            )
            lastPhrase = trimmed
            AnalyticsReporter.logEvent(ShopAction.Search(trimmed, firstLoad), null)
        } else if (_state.value.tabStates[tab]?.isLoadingMore == true) {
            return
        }
        else if (cachedRequests[tab]?.hasMore == true) {
            _state.update { state ->
                state.updateTab(tab) { tabState ->
                    (tabState as? TabState.WithProducts)?.copy(isLoadingMore = true) ?: tabState
                }
            }
        }
        // New pages are appended to the products the tab already shows.
        var products = _state.value.tabStates[tab]?.products ?: emptyList()
        val initialCount = products.size
        var pageFilled = false

        // Loads further pages until at least 8 new products were added or the tab has no more results.
        best@ while (true) {
            val nextPage = cachedRequests[tab]
            // Example: with 20 products shown, a page of 5 gives 25, below 28, so it continues; a
            // further page of 4 gives 29 and stops.
            if (nextPage?.hasMore != true || pageFilled) break@best
            val searchPhrase = nextPage.searchPhrase ?: break@best
            val result = wrapApiCall {
                // The offset sent is the one returned by the previous page.
                categoryRepository.searchProducts(
                    searchPhrase,
                    "75",
                    nextPage.pagingItemIndex.toString(),
                    deliveryTypesForSlotSelection(deliveryOptionFlow.value, _state.value.currentStore?.reachType),
                    tab.toSearchSection()
                )
            }
            if (result is Result.Success) {
                val mapped = result.value
                val previous = cachedRequests[tab]
                // The phrase is carried over, because without it the next pass of the loop ends at
                // the searchPhrase check.
                cachedRequests[tab] = if (previous != null) {
                    CachedRequestData(
                        hasMore = mapped.hasMore,
                        pagingItemIndex = mapped.nextPageOffset,
                        searchPhrase = previous.searchPhrase
                    )
                } else {
                    CachedRequestData(
                        hasMore = mapped.hasMore,
                        pagingItemIndex = mapped.nextPageOffset
                    )
                }

                products = products + mapped.results
                // Counts only products added during this call, measured from initialCount.
                pageFilled = products.size >= initialCount + 8

                // Writing a WithProducts state with false clears any isLoadingMore flag set above.
                _state.update {
                    it.withTab(
                        tab,
                        TabState.WithProducts(
                            products,
                            false,
                            hasMore = cachedRequests[tab]?.hasMore == true
                        )
                    )
                }

            } else if (result is Result.Failure<*>) {
                // On failure, the products already loaded stay, only the loading flag is cleared,
                // and paging stops.
                _state.update { state ->
                    state.updateTab(tab) { tabState ->
                        (tabState as? TabState.WithProducts)?.copy(isLoadingMore = false) ?: tabState
                    }
                }
                break@best
            }
        }
    }

    /**
     * Valid text is emitted for the debounced search, while the input itself is stored whether or
     * not it is valid.
     */
    fun setInput(input: TextFieldValue) {
        val text = input.annotatedString.text
        if (validateQuery(text)) {
            actions.tryEmit(text)
        }
        _state.update { it.copy(userInput = input) }

    }

    /**
     * Switches to results on the All tab and cancels the previous job, so tab searches for an
     * older phrase stop before the new ones start. A null phrase loads the next page of every
     * enabled tab.
     */
    fun performSearch(phrase: String?, firstLoad: Boolean) {
        _state.update { it.copy(searchState = SearchState.ResultsState, selectedTab = SearchTab.All) }
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Only the tabs enabled for the current store are searched. Each tab runs in its own
            // child coroutine of this job.
            enabledTabs.forEach { tab ->
                launch {
                    performSearchForTab(tab, phrase, firstLoad)
                }
            }
        }
    }

    /**
     * Besides returning the result, each case changes state or navigates, and only VALID returns
     * true. An empty phrase reports loading as the current focus.
     */
    fun validateQuery(phrase: String): Boolean {
        return when (SearchQueryState.of(phrase)) {
            SearchQueryState.EMPTY -> {
                navigateTo(SearchEvent.LoadingChanged(focused == true))
                false
            }

            SearchQueryState.TOO_FEW_CHARACTERS -> {
                _state.update { it.copy(searchState = SearchState.TooFewLettersState) }
                false
            }

            SearchQueryState.VALID -> {
                _state.update { it.copy(searchState = SearchState.EmptyState) }
                true
            }
        }
    }

    private fun toggleWishlist(product: Product) {
        // The state does not change here; the wishlist collector in init updates it when the
        // repository emits.
        viewModelScope.launch {
            wishlistRepository.updateItem(product)
        }
    }

    private companion object {
        const val SEARCH_DEBOUNCE_MILLIS = 300L
    }


}
