package app.checkout.model

import com.dralavia.sdk.internal.repository.Product

/**
 * Represents an item in an explore section with user information.
 */
data class ExploreSectionItem(
    val product: Product,
    val userName: String?,
    val userImage: String?
)
