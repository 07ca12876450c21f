/*
 * Retries selecting the given store and navigates to the resulting action.
 */
package app.scanner

import app.repository.Store

internal class SelectStoreRetryCoroutine(
  private val viewModel: ScannerViewModel,
  private val store: Store,
) {

  suspend operator fun invoke() {
    viewModel.navigateTo(viewModel.selectStoreAndGetNavAction(store))
  }
}
