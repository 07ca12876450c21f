package app.basket.ui2

import app.analytics.AnalyticsReporter
import app.navigation.ShopAction
import app.repository.Result
import com.dralavia.sdk.internal.repository.data.Basket

/**
 * Deletes a basket; on failure tracks an analytics event
 * and emits an error dialog
 */
internal suspend fun BasketViewModel.deleteBasket(basket: Basket) {
	// Only a Failure result is acted on. Success and any other result are ignored.
	when (cartRepository.deleteBasket(basket.id)) {
		is Result.Failure -> {
			AnalyticsReporter.logEvent(ShopAction.BasketDelete(basket), null)
			navigateTo(GenericErrorDialog)
		}
		else -> Unit
	}
}
