package app.alneto

import app.checkout.model.PostalCode
import app.repository.Store

/**
 * Complete view state of the Shop Local modal.
 *
 * [option] holds the currently selected [DeliveryOption].
 */
internal data class ViewState(
    val isLoading: Boolean = false,

    val selectedStore: Store? = null,

    val postCodeText: String = "",
    val postCodeIsLoading: Boolean = false,
    val isPostCodeValid: kotlin.Boolean? = null,

    val option: DeliveryOption = DeliveryOption.Unspecified(),

    val latestVerifiedPostCode: PostalCode? = null,

    val postCodeHasValidFormat: Boolean = true,
)
