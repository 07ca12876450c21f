package discover.ui

import androidx.lifecycle.viewModelScope
import app.repository.Result
import app.repository.SearchSuggestionsCoroutine
import app.repository.wrapApiCall
import com.dralavia.sdk.internal.ui.discover.search.DiscoverSearchViewModel
import com.dralavia.sdk.internal.ui.discover.search.SearchState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun searchPhraseChangeHandler(searchViewModel: DiscoverSearchViewModel) =
  fun (searchPhrase: String) {
    // Trimmed so surrounding whitespace never reaches the suggestions request.
    val query = searchPhrase.trim()
    searchViewModel.viewModelScope.launch {
      // Read when the coroutine runs, not when the handler is created.
      val repo = searchViewModel.categoryRepository
      val result = wrapApiCall(
        SearchSuggestionsCoroutine(
          repo,
          query
        )::invoke
      )
      // On failure, suggestions are cleared and search state resets to the empty state. On success,
      // only suggestions change and the current search state is kept.
      searchViewModel._state.update { current ->
        current.copy(
          suggestions = when (result) {
            is Result.Failure -> emptyList()
            is Result.Success -> result.value.items
          },
          searchState = when (result) {
            is Result.Failure -> SearchState.EmptyState
            is Result.Success -> current.searchState
          }
        )
      }
    }
  }
