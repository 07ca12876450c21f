/*
 * Handles a scanned store QR code by choosing one navigation action and dispatching it through the
 * view model. The store found from the code is compared with the selected store. No match gives a
 * parse-error dialog, and the same store goes back to scanning with feedback. A different store
 * either switches now or first asks to clear the basket. A session code that claims a basket
 * overrides all of this, and a differing storeTagsDisabled flag replaces the chosen action with
 * Main.
 */
package app.scanner

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsReporter
import app.checkout.model.FulfillmentMethod
import app.config.SlSessionState
import app.navigation.ShopAction
import com.dralavia.sdk.ui.clearBasket.ClearBasketData
import com.dralavia.sdk.ui.clearBasket.ClearBasketDataValue
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

internal class HandleStoreQrCodeCoroutine(
  private val viewModel: ScannerViewModel,
  private val storeCode: String?,
  private val sessionCode: String?,
) {

  suspend operator fun invoke() {
    // Without a selected store, nothing is dispatched.
    val currentStore = viewModel.storeRepository.selectedStore.firstOrNull() ?: return
    // Null when storeCode is null or the lookup finds no store.
    val optionalStore = storeCode?.let { viewModel.storeRepository.getStoreById(it) }
    var actionToDispatch: ScannerViewModel.ScannerAction = when {
      optionalStore == null -> {
        ScannerViewModel.ScannerAction.ErrorDialog(ScannerViewModel.ErrorReason.FailedToParseQrCode)
      }

      optionalStore == currentStore -> {
        if (viewModel.debugEnabled) {
          SlSessionState.analytics.recordVerifiedStore(currentStore)
        }
        AnalyticsReporter.logEvent(ShopAction.ScannedStoreQr(currentStore))
        ScannerViewModel.ScannerAction.BackWithScanFeedback
      }

      else -> {
        AnalyticsReporter.logEvent(ShopAction.ScannedStoreQr(optionalStore))
        if (viewModel.storeValidator.isStoreSwitchAllowed(optionalStore)) {
          // This is called while the action is built, so it runs even if a session claim later
          // overrides the result.
          viewModel.selectStoreAndGetNavAction(optionalStore)
        } else {
          ScannerViewModel.ScannerAction.ClearBasket(
            ClearBasketData(
              ClearBasketDataValue.ShoppingModes(
                FulfillmentMethod.InStore,
                FulfillmentMethod.InStore,
              )
            ) {
              // This runs only after the user confirms clearing the basket. Its navigation result
              // is dispatched.
              viewModel.viewModelScope.launch {
                viewModel.navigateTo(viewModel.selectStoreAndGetNavAction(optionalStore))
              }
            }
          )
        }
      }
    }
    if (sessionCode != null) {
      // A null action means the claim gave nothing to navigate to, so the store-based action is
      // used.
      val action = viewModel.claimBasketAndGetNavAction(sessionCode)
      if (action != null) {
        viewModel.navigateTo(action)
        return
      }
    }
    if (optionalStore != null && currentStore.storeTagsDisabled != optionalStore.storeTagsDisabled) {
      AnalyticsReporter.logEvent(ShopAction.ScannedStoreQr(optionalStore))
      actionToDispatch = ScannerViewModel.ScannerAction.Main
    }
    viewModel.navigateTo(actionToDispatch)
  }
}
