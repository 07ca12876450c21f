/*
 * Fetches search suggestions for the query and returns the API result unchanged.
 */
package app.repository

class SearchSuggestionsCoroutine(
    private val repository: CategoryRepository,
    private val query: String
) {

    suspend operator fun invoke() = repository.api.getSearchSuggestions(query)
}
