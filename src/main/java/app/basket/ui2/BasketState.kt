/*
 * Holds the basket screen's UI state and builds its display rows from the active basket.
 */
package app.basket.ui2

import app.repository.ApiError
import com.dralavia.sdk.internal.repository.UserDetails
import com.dralavia.sdk.internal.repository.data.Basket

data class BasketState(
    val isLoading: Boolean = false,
    val activeBasket: Basket? = null,
    val isTaxIncludedInPrice: Boolean = true,
    val userDetails: UserDetails? = null,
    val error: ApiError? = null,
    val checkoutButtonType: BasketViewModel.CheckoutStep? = null,
    val velnoRoEnabled: Boolean = false,
    val finalSaleEnabled: Boolean = false,
    val progressBarEnabled: Boolean = false,
    val showStudentDiscount: Boolean = false,
    val sorting: ((List<BasketRow>) -> List<BasketRow>)? = null
) {
    /**
     * The rows are built once, when the state is created: first the unbundled items, then one
     * BundleDeal for each bundle entry, then at most one PausedItems row. An optional sorting
     * function then reorders them, and a null basket gives an empty list.
     */
    val rows = activeBasket?.run {
        listOf(
            unbundledItems().map { BasketRow.Item(it) },
            bundledItems().map { (bundleId, items) ->
                BasketRow.BundleDeal(items, bundleId)
            },
            listOfNotNull(
                pausedItems().takeIf { it.isNotEmpty() }?.let {
                    BasketRow.PausedItems(it)
                }
            ),
        ).flatten().let { rows ->
            sorting?.invoke(rows) ?: rows
        }
    } ?: emptyList()
}
