/*
 * Wraps the stock filter string a catalogue request sends, with Store and None as ready-made
 * values. CategoryItemsResult bundles a page of items with the filters, a next-page offset and a
 * flag for more.
 */
package app.dralavia.catalog

import com.dralavia.slapi.model.SlapiCategoryFilter
import com.dralavia.slapi.model.SlapiItem

/** The stock filter a catalogue call sends. */
data class CatalogScope(val filter: String) {
    /**
     * As a data class, any CatalogScope built with the same string equals these constants.
     */
    companion object { val Store = CatalogScope("Store"); val None = CatalogScope("None") }
}

data class CategoryItemsResult(
    val items: List<SlapiItem>,
    val filters: List<SlapiCategoryFilter>,
    val nextPageOffset: Int,
    val hasMore: Boolean,
)
