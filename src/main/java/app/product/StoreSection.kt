/*
 * Builds a store block: caller-supplied status content first, then the pick-up status line and a
 * ship-from-store delivery option, spaced 4dp apart. Loading, stock and store name are derived
 * once from storeStock and passed to both rows. As a result, the two rows show their placeholders
 * and stock state together.
 */
package app.product

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.repository.Store
import productdetails.StockAvailability
import productdetails.StoreStock

@Composable
fun StoreSection(
  store: Store?,
  storeStock: StoreStock?,
  pickUpStockStatusContent: @Composable ColumnScope.() -> Unit = {},
  onStoreOptionButtonClicked: (() -> Unit)? = {},
) {
  // Loading is true only while stockQuantity is LoadingStock. A null storeStock counts as not
  // loading and out of stock, so both rows show the unavailable state with an empty store name.
  val isLoading = storeStock?.stockQuantity is StockAvailability.LoadingStock
  val hasStock = storeStock?.stockQuantity?.hasStock() ?: false
  val storeName = storeStock?.storeName ?: ""
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(
        top = 16.dp,
        bottom = 8.dp
      )
      .animateContentSize(),
    verticalArrangement = Arrangement.spacedBy(space = 4.dp)
  ) {
    // PickUp and ShipFromStore messages
    pickUpStockStatusContent()
    // PickUp from store stock status information
    PickUpStatus(
      storeName = storeName,
      isPickUpEnabledInStore = store?.buyOnlinePickupInStoreEnabled == true,
      isInStock = hasStock,
      showTextPlaceholder = isLoading
    )
    // Ship from store stock status information
    val isShipFromStoreAvailable = store?.buyOnlineShipFromStoreEnabled == true
    // This is null when there is no store or no omsChoice, and it is passed on to DeliveryOption
    // unchanged.
    val deliveryLabelPostCode = store?.omsChoice?.latestVerifiedPostCode
    // isDeliveryOptionSelected receives whether the store enables ship-from-store, not a user
    // choice.
    DeliveryOptionRow.DeliveryOption(
      isDeliveryOptionSelected = isShipFromStoreAvailable,
      isInStock = hasStock,
      postCode = deliveryLabelPostCode,
      onClick = onStoreOptionButtonClicked,
      showTextPlaceholder = isLoading
    )
  }
}
