/*
 * Wraps InventoryApi using the store code and brand from ApiConfig. It chooses the path, makes the
 * call, and throws ApiErrors' exception on unsuccessful responses. Both getInventory overloads
 * return the body, which may be null even on success.
 */
package inventory.api

import com.dralavia.inventory.model.SlapiInventory
import com.dralavia.inventory.model.SlapiInventoryRequest
import network.ApiConfig
import app.dralavia.network.ApiErrors
import retrofit2.Retrofit
import retrofit2.create

class InventoryApiService(
  private val storeContext: ApiConfig,
  private val retrofit: Retrofit,
) {

  /**
   * Fixed to false, so requests always go to v1/inventory or v1/inventory/bulk.
   */
  private val useItemsPath = false

  /**
   * The Retrofit proxy is created on first use and then reused.
   */
  private val api: InventoryApi by lazy {
    retrofit.create<InventoryApi>()
  }

  suspend fun getInventory(storeId: String, reservationId: String?, inventoryId: String, shoppingMode: String): SlapiInventory? =
    (if (useItemsPath) "v1/items/inventory" else "v1/inventory").let { url ->
      val response = api.fetchInventory(url, storeContext.code, storeId, inventoryId, shoppingMode, reservationId, storeContext.brand)
      // Non-successful HTTP responses are turned into an exception
      if (!response.isSuccessful) throw ApiErrors.toException(response)
      response.body()
    }

  /**
   * This overload sends the ids in a POST body together with brand, storeId, reservationId and
   * shoppingMode, instead of as query parameters.
   */
  suspend fun getInventory(storeId: String, reservationId: String?, inventoryIds: List<String>, shoppingMode: String): SlapiInventory? =
    (if (useItemsPath) "v1/items/inventory/bulk" else "v1/inventory/bulk").let { url ->
      val response = api.submitInventory(url, storeContext.code, SlapiInventoryRequest(storeContext.brand, storeId, inventoryIds, reservationId, shoppingMode))
      if (!response.isSuccessful) throw ApiErrors.toException(response)
      response.body()
    }
}
