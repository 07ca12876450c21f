package basket

import app.repository.ApiError
import com.dralavia.sdk.internal.repository.data.BasketItem

sealed interface BasketState {
	/**
	 * error is not stored as a property, so it cannot be read from Failed.
	 */
	class Failed(error: ApiError): BasketState

	object Empty: BasketState

	class Loaded(val items: List<BasketItem>): BasketState
}
