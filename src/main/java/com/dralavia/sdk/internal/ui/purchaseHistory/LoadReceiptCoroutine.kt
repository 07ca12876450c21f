/*
 * Fetches a receipt through the view model's action handler and folds the outcome into screen
 * state: success stores the value as HTML content, failure stores the error.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import app.repository.Result

internal suspend fun LoadReceiptCoroutine(
    viewModel: PurchaseReceiptViewModel,
    receiptId: String,
    storeId: String,
    transactionId: String
) {
    val result =
        viewModel.lazyActionHandler.value.getReceipt(receiptId, storeId, transactionId)
    when (result) {
        is Result.Success -> {
            // copy keeps every other state field unchanged.
            viewModel.stateFlow.value = viewModel.state.value.copy(
                webViewData = ReceiptContent.HtmlData(result.value)
            )
        }

        is Result.Failure -> {
            viewModel.stateFlow.value = viewModel.state.value.copy(
                error = result.error
            )
        }
    }
}
