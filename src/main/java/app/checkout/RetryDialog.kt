/*
 * Checkout effect with no state. Any two instances are equal and hash alike, so they behave as one
 * value.
 */
package app.checkout

import com.dralavia.sdk.internal.ui.checkout.CheckoutEffect

class RetryDialog : CheckoutEffect() {
    override fun equals(other: Any?): Boolean = this === other || other is RetryDialog

    override fun hashCode(): Int = RetryDialog::class.hashCode()

    override fun toString(): String = "RetryDialog(onRetry=null)"
}
