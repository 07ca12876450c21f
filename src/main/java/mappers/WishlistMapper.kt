package mappers

import app.checkout.model.Wishlist
import app.checkout.model.WishlistItem
import com.dralavia.slapi.model.SlapiWishlist
import java.time.Instant
import java.util.Date

/** An item's dateAdded that is no ISO instant maps to null. */
fun SlapiWishlist.toWishlist() = Wishlist(id, brand, items?.map {
    WishlistItem(runCatching { Date.from(Instant.parse(it.dateAdded)) }.getOrNull(), it.item, it.inProductCatalogue)
})
