/*
 * Counts the non-paused items of the observed basket into the view model's UI state, and a null
 * basket or item list gives zero.
 */
package app.menu.instant

import com.hm.dralavia.menu.instant.MainInstantViewModel
import com.dralavia.sdk.internal.repository.data.Basket

class BasketItemCountUpdater (val viewModel: MainInstantViewModel) :
    (Basket?) -> Unit {
    override fun invoke(basket: Basket?) {
        // Paused items are not counted.
        viewModel.mutableUiState.value = viewModel.uiState.value.copy(
            basketItemCount = basket?.items?.filterNot { it.paused }?.count() ?: 0)
    }
}
