package app.explore.ui

import com.dralavia.sdk.internal.repository.Product

/**
 * Product selected action.
 */
class ProductSelected(val product: Product) : ExploreAction()
