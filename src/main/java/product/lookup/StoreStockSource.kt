/*
 * Builds a stock view of one product across the other stores in the current store's country. The
 * result is a StateFlow that starts with one loading entry per store, then gets the single fetched
 * result. The same filtered store list feeds both the placeholders and the fetch.
 */
package product.lookup

import app.repository.Store
import app.repository.formatAddress
import app.checkout.model.FulfillmentMethod
import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.WhileSubscribed
import productdetails.StoreStock
import productdetails.StockAvailability
import product.details.usecase.FetchStockForOtherStoresUseCase
import kotlin.time.Duration.Companion.seconds

interface StoreStockSource {
  fun getStockAcrossStores(product: Product): StateFlow<List<StoreStock>>

  class StoreStockSourceImpl(
    private val currentStore: Store,
    private val basketId: String?,
    private val allStores: List<Store>,
    private val shoppingMode: FulfillmentMethod,
    private val fetchStockForOtherStoresUseCase: FetchStockForOtherStoresUseCase,
  ) : StoreStockSource {
    override fun getStockAcrossStores(product: Product): StateFlow<List<StoreStock>> {
      // Other stores in the same country as the current one
      val otherStores =
        allStores.filter { it.id != currentStore.id && it.countryCode == currentStore.countryCode }
      // Suppose the current store is in country X, stores A and B are also in X, and store C is
      // elsewhere. Only A and B are fetched and get placeholders. The current store is always
      // excluded.
      val stockFlow =
        flow {
          // This emits exactly once. The fetch runs when collection starts. It runs again if
          // collection restarts after subscribers have been gone for more than five seconds.
          emit(
            fetchStockForOtherStoresUseCase.fetchStockForOtherStores(
              otherStores,
              product.inventoryId,
              currentStore,
              basketId,
              shoppingMode,
            ),
          )
        }.stateIn(
          fetchStockForOtherStoresUseCase.scope,
          SharingStarted.WhileSubscribed(5.seconds),
          otherStores.map { StoreStock(it.formatAddress(), StockAvailability.LoadingStock) },
        )

      return stockFlow
    }
  }
}
