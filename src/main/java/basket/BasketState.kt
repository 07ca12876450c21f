package basket

import app.repository.ApiError
import com.dralavia.sdk.internal.repository.data.BasketItem

sealed interface BasketState {
	/**
	 * error is stored as a property, so it can be read from Failed.
	 */
	class Failed(val error: ApiError): BasketState

	object Empty: BasketState

	class Loaded(val items: List<BasketItem>): BasketState
}
