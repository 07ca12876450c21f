/*
 * Holds the edit-details form state and reacts to the form actions the screen sends. readOnlyState
 * starts as the main form built from the current user; when no user is loaded it stays idle and
 * every action is ignored. Edits and single-field validation each copy in a new form state. Save
 * validates every field and, only if all of them pass, sets loading and sends the update, then
 * goes back on success or clears loading and shows an error dialog on failure.
 */
package form.state

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.basket2.ClearBasketEffectBase
import app.cart.quantity.FieldType
import app.dralavia.SlViewModel
import app.payment.profile.BackEvent
import app.repository.Result
import com.dralavia.sdk.internal.repository.UserAddress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import profileedit.ShowErrorDialog
import profileedit.ShowUnsavedChangesDialog

/** Edit details: the signed-in user's name and address form; save sends it only when every field is valid. */
internal class ProfileEditDetailsViewModel(app: Application) : SlViewModel<FormFieldAction, ClearBasketEffectBase>(app) {
    private val users = repository.userRepository

    val readOnlyState = MutableStateFlow(users.userState.value?.let { ScreenState.Main(it, AddressFormFields.builder.createFormState(it)) } ?: ScreenState.IdleState)

    init {
        viewActions.onEach { action ->
            val main = readOnlyState.value as? ScreenState.Main ?: return@onEach
            when (action) {
                is FormFieldValueChanged -> readOnlyState.value = main.copy(formState = main.formState.withValue(action.field, action.newValue))
                is ValidateFormField -> readOnlyState.value = main.copy(formState = main.formState.withFieldReset(main.formState.getField(action.field.type)))
                // Closing shows the unsaved-changes dialog when hasUnsavedChanges reports true and
                // otherwise navigates back.
                DismissFormEvent -> navigateTo(if (main.hasUnsavedChanges()) ShowUnsavedChangesDialog else BackEvent)
                // Save: every field is checked; any error keeps the form open with its errors shown.
                FieldValidationNone -> main.formState.withAllFieldsReset().let { form ->
                    readOnlyState.value = main.copy(formState = form, isLoading = form.isAllValid())
                    if (form.isAllValid()) viewModelScope.launch { save(form) }
                }
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun save(form: app.cart.quantity.FormState) {
        val t = form::getText
        val result = users.updateUser(name = t(FieldType.Name), address = UserAddress(t(FieldType.Name), t(FieldType.AddressLine1),
            t(FieldType.AddressLine2), t(FieldType.PostCode), t(FieldType.City), t(FieldType.Country), t(FieldType.Country), t(FieldType.State)))
        if (result is Result.Success) navigateTo(BackEvent) else {
            // Clears loading so that the form can be saved again after the error dialog.
            readOnlyState.value = (readOnlyState.value as ScreenState.Main).copy(isLoading = false)
            navigateTo(ShowErrorDialog)
        }
    }
}
