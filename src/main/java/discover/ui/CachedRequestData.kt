package discover.ui

/**
 * Pagination data of a request.
 * @param hasMore indicates whether it's possible to retrieve more data.
 * @param pagingItemIndex index from which the next page of products should be loaded.
 * @param searchPhrase phrase the data was requested for.
 */
internal data class CachedRequestData(
    val hasMore: Boolean = true,
    val pagingItemIndex: Int = 0,
    val searchPhrase: String? = null,
)
