/*
 * Suspends while the view model's basket repository clears the active basket.
 */
package app.checkout

import com.dralavia.sdk.internal.ui.checkout.CheckoutViewModel

internal suspend fun ResetBasketCoroutine(sessionRepo: CheckoutViewModel) {
    sessionRepo.basketRepo.clearActiveBasket()
}
