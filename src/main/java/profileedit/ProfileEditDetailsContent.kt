/*
 * Draws the edit-details screen as a scrolling column and turns taps and edits into form actions
 * for the view model. The close icon sends DismissFormEvent, and the save text button sends
 * FieldValidationNone, which the view model treats as save. The two dialog objects are effects the
 * view model navigates to.
 */
package profileedit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.basket2.ClearBasketEffectBase
import app.cart.quantity.FieldEditors
import app.cart.quantity.FormField
import app.cart.quantity.TopBar
import form.state.DismissFormEvent
import form.state.FieldValidationNone
import form.state.FormFieldAction
import form.state.FormFieldValueChanged
import form.state.FormTextContent
import form.state.ScreenState
import form.state.ValidateFormField

internal object ShowErrorDialog : ClearBasketEffectBase

internal object ShowUnsavedChangesDialog : ClearBasketEffectBase

/** The edit form under a bar with close and save; each field reports its edits and its validation. */
@Composable
internal fun ProfileEditDetailsContent(state: ScreenState, postViewAction: (FormFieldAction) -> Unit = {}) {
    Column(Modifier.verticalScroll(rememberScrollState())) {
        TopBar(
            title = FormTextContent.labelTextContent,
            navigationIcon = { IconButton({ postViewAction(DismissFormEvent) }, content = FormTextContent.closeIconContent) },
            actions = { TextButton({ postViewAction(FieldValidationNone) }, content = FormTextContent.saveButtonContent) },
        )
        // Fields appear only in the main state, so while idle only the top bar is shown.
        if (state is ScreenState.Main) Column(Modifier.padding(16.dp)) {
            // Each field sends its new text as FormFieldValueChanged when it changes, and sends
            // ValidateFormField from its second callback.
            FieldEditors(state.formState.allFields.map { f ->
                FormField(f.value, f.type, f.required, f.hasError, { postViewAction(FormFieldValueChanged(f, it)) }, { postViewAction(ValidateFormField(f)) }, f.isEditable)
            })
        }
    }
}
