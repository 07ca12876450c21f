package mivetro

import app.alneto.DeliveryOption
import app.checkout.model.PostalCode
import app.repository.Store

/** hasError is true while the typed code may be checked; false marks a bad format. */
data class PostCodeViewState(
    val store: Store?,
    val postCode: String,
    val applyEnabled: Boolean?,
    val postalCode: PostalCode?,
    val deliveryOption: DeliveryOption,
    val hasError: Boolean,
    val isLoading: Boolean = false,
)
