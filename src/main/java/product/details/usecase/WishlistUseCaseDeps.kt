package product.details.usecase

import app.repository.WishlistRepository
import rn.c0_2

/**
 * Holds the same wishlist repository and scope as ProductUseCaseDeps, without a product
 * repository.
 */
internal class WishlistUseCaseDeps(val wishlistRepository: WishlistRepository, val scope: c0_2)
