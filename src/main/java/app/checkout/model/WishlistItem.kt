/*
 * Wraps a SlapiItem with an optional date added and catalogue flag; the one-argument constructor
 * nulls both.
 */
package app.checkout.model

import com.dralavia.slapi.model.SlapiItem
import java.util.Date

data class WishlistItem(val dateAdded: Date?, val item: SlapiItem, val inProductCatalogue: Boolean?) {
    constructor(item: SlapiItem) : this(null, item, null)
}
