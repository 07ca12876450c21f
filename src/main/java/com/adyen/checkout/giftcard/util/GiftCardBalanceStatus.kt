package com.adyen.checkout.giftcard.util

import com.adyen.checkout.components.model.payments.Amount

/**
 * Possible status when checking a gift card balance.
 */
sealed class GiftCardBalanceStatus {
    /**
     * The full payment will be made with the gift card. The paid and remaining amount are provided.
     */
    class FullPayment(val amountPaid: Amount, val remainingBalance: Amount) : GiftCardBalanceStatus()

    /**
     * The full payment won't be made with the gift card. The partial amount paid and the remaining amount are provided.
     */
    class PartialPayment(val amountPaid: Amount, val remainingBalance: Amount) : GiftCardBalanceStatus()

    /**
     * Checking the balance is invalid because the amount to pay is in a different currency than the gift card
     * balance or the transaction limit.
     */
    object NonMatchingCurrencies : GiftCardBalanceStatus()

    /**
     * Checking the balance is invalid because the remaining amount to pay is zero.
     */
    object ZeroAmountToBePaid : GiftCardBalanceStatus()

    /**
     * Checking the balance is invalid because the gift card balance is zero.
     */
    object ZeroBalance : GiftCardBalanceStatus()
}
