/*
 * Retrofit interface that reads inventory for one id with GET or for many ids with POST. Responses
 * stay wrapped so callers can check the HTTP status.
 */
package inventory.api

import com.dralavia.inventory.model.SlapiInventory
import com.dralavia.inventory.model.SlapiInventoryRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface InventoryApi {
  /**
   * encoded = true keeps the slashes in a path such as v1/inventory unescaped. Retrofit leaves a
   * null reservationId out of the query.
   */
  @GET("{url}")
  suspend fun fetchInventory(
    @Path("url", encoded = true) inventoryUrl: String,
    @Query("code") code: String,
    @Query("StoreId") storeId: String,
    @Query("InventoryId") inventoryId: String,
    @Query("ShoppingMode") shoppingMode: String,
    @Query("reservationId") reservationId: String?,
    @Query("brand") brand: String,
  ): Response<SlapiInventory>

  @POST("{url}")
  suspend fun submitInventory(
    @Path("url", encoded = true) inventoryUrl: String,
    @Query("code") code: String,
    @Body inventoryData: SlapiInventoryRequest,
  ): Response<SlapiInventory>
}
