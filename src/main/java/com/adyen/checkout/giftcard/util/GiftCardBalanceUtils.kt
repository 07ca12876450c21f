package com.adyen.checkout.giftcard.util

import androidx.annotation.CheckResult
import com.adyen.checkout.components.model.payments.Amount
import kotlin.math.min

internal object GiftCardBalanceUtils {

    /**
     * Checks the [balance] of a gift card against an [amountToBePaid] and returns the resulting [GiftCardBalanceStatus].
     *
     * @param balance The gift card's balance.
     * @param transactionLimit The optional maximum amount of a single transaction.
     * @param amountToBePaid The transaction amount we want to pay with the gift card.
     *
     * @return [GiftCardBalanceStatus.FullPayment] or [GiftCardBalanceStatus.PartialPayment] depending on the payable
     * amount, or the reason why the balance can't be used.
     */
    @CheckResult
    fun checkBalance(
        balance: Amount,
        transactionLimit: Amount?,
        amountToBePaid: Amount
    ): GiftCardBalanceStatus {
        // Order matters: a non-positive amount is reported before a non-positive balance, and both
        // before any currency check, so a zero balance in another currency still gives
        // ZeroBalance.
        return when {
            amountToBePaid.isEmpty || amountToBePaid.value <= 0 -> {
                GiftCardBalanceStatus.ZeroAmountToBePaid
            }

            balance.isEmpty || balance.value <= 0 -> {
                GiftCardBalanceStatus.ZeroBalance
            }

            amountToBePaid.currency != balance.currency -> {
                GiftCardBalanceStatus.NonMatchingCurrencies
            }

            // The limit's currency is checked only when a limit is given, so a null limit never
            // produces NonMatchingCurrencies.
            transactionLimit != null && amountToBePaid.currency != transactionLimit.currency -> {
                GiftCardBalanceStatus.NonMatchingCurrencies
            }

            else -> calculateRemainingAmount(balance, transactionLimit, amountToBePaid)
        }
    }

    @CheckResult
    private fun calculateRemainingAmount(
        balance: Amount,
        transactionLimit: Amount?,
        amountToBePaid: Amount
    ): GiftCardBalanceStatus {
        // An empty limit counts as no limit, so the payable cap is the balance alone.
        val max = if (transactionLimit == null || transactionLimit.isEmpty) {
            balance.value
        } else {
            min(balance.value, transactionLimit.value)
        }

        val currency = amountToBePaid.currency
        // Example: balance 5000, limit 3000 and amount 4000 give max 3000, paid 3000, remaining
        // balance 2000, so PartialPayment.
        val amountValuePaid = min(max, amountToBePaid.value)
        val remainingBalanceValue = balance.value - amountValuePaid
        val amountPaid = Amount().apply {
            this.currency = currency
            this.value = amountValuePaid
        }

        val remainingBalance = Amount().apply {
            this.currency = currency
            this.value = remainingBalanceValue
        }

        // Equality counts as full payment: a max of 4000 against an amount of 4000 gives
        // FullPayment.
        return if (max >= amountToBePaid.value) {
            GiftCardBalanceStatus.FullPayment(amountPaid, remainingBalance)
        } else {
            GiftCardBalanceStatus.PartialPayment(amountPaid, remainingBalance)
        }
    }
}
