/*
 * Defines the checkout outcomes as nested subclasses of one abstract base, which is also a
 * ClearBasketEffectBase, so any of them can be passed where that type is expected. Most are
 * payload-free data objects. The data classes carry what the handler needs: payment methods,
 * navigation arguments, a link type or a retry callback.
 */
package com.dralavia.sdk.internal.ui.checkout

import app.basket2.ClearBasketEffectBase
import app.config.ContentType
import com.dralavia.sdk.internal.payment.success.PaymentSuccessNavArgs
import com.dralavia.sdk.internal.ui.checkoutOrderDetails.CheckoutOrderDetailsNavArgs
import com.dralavia.slapi.model.SlapiPaymentMethods

/**
 * Open, so the store and location effects of app.checkout extend it.
 */
internal abstract class CheckoutEffect : ClearBasketEffectBase {
  data object Back : CheckoutEffect()

  data object Cancel : CheckoutEffect()

  data object BackAndClosePaymentProvider : CheckoutEffect()

  data object GenericErrorDialog : CheckoutEffect()

  data object TransactionInProgressErrorDialog : CheckoutEffect()

  data object PaymentFailed : CheckoutEffect()

  data object PaymentFailedAndClosePaymentProvider : CheckoutEffect()

  data class Payment(val paymentMethods: SlapiPaymentMethods) : CheckoutEffect()

  /**
   * A data class compares onRetry in its equality, and lambdas compare by identity, so two dialogs
   * built with separately created callbacks are not equal.
   */
  data class RetryDialog(val onRetry: () -> Unit) : CheckoutEffect()

  data class RetryDialogWithCancel(val onRetry: () -> Unit) : CheckoutEffect()

  data class PaymentSuccess(val args: PaymentSuccessNavArgs) : CheckoutEffect()

  data class OpenLink(val linkType: ContentType) : CheckoutEffect()

  data object StartPaymentFailedDialog : CheckoutEffect()

  data object BasketClaimed : CheckoutEffect()

  data object BasketOutOfStock : CheckoutEffect()

  data class OrderDetails(
    val navArgs: CheckoutOrderDetailsNavArgs
  ) : CheckoutEffect()
}
