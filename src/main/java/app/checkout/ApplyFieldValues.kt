/*
 * Applies typed field values to the delivery address form and updates delivery validation from a
 * postal code result, returning a new view state. Each field computes its own new version from the
 * entered string. Fields not named in the map stay as they are.
 */
package app.checkout

import app.cart.quantity.FieldType
import app.cart.quantity.FormState
import app.checkout.model.PostalCode
import app.checkout.state.DeliveryState
import app.checkout.state.ViewState
import app.repository.Result

internal class ApplyFieldValues(
    val values: Map<FieldType, String>,
    val result: Result<PostalCode>
) : (ViewState) -> ViewState {
    override fun invoke(state: ViewState): ViewState {
        var deliveryState: DeliveryState? = null
        val deliveryForm = state.deliveryAddressForm
        // With no delivery form the values are dropped and the form stays null.
        val updatedForm = deliveryForm?.let { form ->
            val updated = values
                .map { (fieldType, value) ->
                    fieldType to form.getField(fieldType).let { it.valueUpdater(it, value) }
                }
                .toMap()
            // Entries in updated replace existing entries with the same key.
            FormState(form.fieldMap + updated, form.editable)
        }
        // Once set, initialPostCodeIsValidated stays true. For example, a first result with
        // delivery available gives true and no error, and a later unavailable result keeps true
        // and sets postCodeError.
        deliveryState = state.deliveryState?.let { deliveryState ->
            val initialIsValidated =
                deliveryState.initialPostCodeIsValidated ||
                        (result as Result.Success<PostalCode>).value.deliveryAvailable
            deliveryState.copy(
                initialPostCodeIsValidated = initialIsValidated,
                postCodeError = !(result as Result.Success<PostalCode>).value.deliveryAvailable,
                isLoading = false,
            )
        }
        return state.copy(
            deliveryState = deliveryState,
            deliveryAddressForm = updatedForm
        )
    }
}
