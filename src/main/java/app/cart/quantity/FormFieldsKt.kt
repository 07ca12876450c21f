package app.cart.quantity

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.hm.monki.monkispace.R
import app.common.applyTextCase
import app.checkout.model.FulfillmentMethod
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography

val sampleFields = listOf(
    FormField(
        value = "Foo Bar",
        type = FieldType.Name,
        false, false,
        {}, {},
    ),
    FormField(
        value = "foo@bar",
        type = FieldType.Email,
        false, false,
        {}, {},
    )
)

/**
 * Composable to allow inputting personal information (name, phone, email) to complete an
 * order/booking/etc.
 *
 * Has 2 modes:
 * - full details input form
 * - editable field summary w/ edit icon, click to edit (see [FieldSummary])
 *
 * @param title field that will show up above form/summary
 * @param fields [FormField]s that will be input
 * @param onEdit called when tapping on field summary to edit any fields
 */
@Composable
fun FormFieldsSection(
    // field that will show up above form/summary
    title: String?,
    fields: List<FormField>,
    // true => input form, false => summary
    showAll: Boolean = true,
    // tapping on summary will trigger edit
    onEdit: () -> Unit = {},
    // trigger called when clicking 'done'
    onDismiss: () -> Unit = {},
    keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current,
    focusManager: FocusManager = LocalFocusManager.current,
    // if true, focus on the first field with an error
    readOnly: Boolean = false,
    // triggered when losing focus
    onAction: () -> Unit = {},
    fulfillment: FulfillmentMethod? = null
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .animateContentSize()
        .padding(vertical = 16.dp)
        .padding(horizontal = 20.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp)
) {
    // With a null title no label is emitted, so no spacing is reserved for it.
    title?.let {
        val typography = LocalTypography.current
        Text(
            text = it.applyTextCase(typography.labelSmall),
            style = typography.labelSmall
        )
    }

    // In form mode onDismiss is wired to the Done action and onAction to focus loss. The summary
    // uses only onEdit.
    if (showAll)
        FieldEditors(
            fields = fields,
            onSubmit = onDismiss,
            keyboardController = keyboardController,
            focusManager = focusManager,
            readOnly = readOnly,
            onFocusLoss = onAction,
            fulfillment = fulfillment,
        )
    else
        FieldSummary(
            fields = fields,
            onEdit = onEdit
        )
}

/**
 * Composable to show field summary, clicking on it will trigger [onEdit]
 *
 * The row is only clickable and shows the edit icon when [onEdit] is set.
 */
@Composable
fun FieldSummary(
    fields: List<FormField>,
    onEdit: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // Fields with empty values are dropped here, so the alignment below counts only the lines
    // actually shown.
    val filteredFields = fields.filter { it.value.isNotEmpty() }

    val colors = LocalSlColors.current
    // a single line is centered against the icon, several lines start at the top
    val verticalAlignment =
        if (filteredFields.size <= 1) Alignment.CenterVertically else Alignment.Top

    // The row is clickable only when onEdit is set. The caller's modifier is applied before
    // clickable and the sizing and border.
    Row(
        modifier = (if (onEdit != null) modifier.clickable { onEdit() } else modifier)
            .fillMaxWidth()
            .border(1.dp, colors.textSecondary, RectangleShape),
        verticalAlignment = verticalAlignment
    ) {

        // weight(1f) lets the text column take the remaining width, which keeps the edit icon at
        // the end of the row.
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            filteredFields.forEach {
                if (it.value.isNotEmpty()) {
                    val typography = LocalTypography.current
                    Text(
                        text = it.value,
                        style = typography.pSmall
                    )
                }
            }
        }

        if (onEdit != null) {
            Icon(
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 12.dp),
                painter = painterResource(R.drawable.sl_ic_edit),
                contentDescription = stringResource(R.string.sl_general_edit_action),
            )
        }
    }
}

/**
 * Composable to show each [FormField] in a text field, or a state selector for [FieldType.State]
 *
 * @param readOnly focuses the first field with an error
 * @param onSubmit triggered by 'done' action
 * @param onFocusLoss fired when focus is removed
 */
@Composable
fun FieldEditors(
    fields: List<FormField>,
    onSubmit: () -> Unit = {},
    keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current,
    focusManager: FocusManager = LocalFocusManager.current,
    // if true, focus on first error field
    readOnly: Boolean = false,
    onFocusLoss: () -> Unit = {},
    fulfillment: FulfillmentMethod? = null
) {
    // Only read-only forms pick a field to focus: the first one whose hasError is true. A null
    // hasError counts as no error. When nothing matches, the index stays -1, which equals no
    // index, so no field requests focus.
    val externalFocusIndex = if (readOnly) {
        fields.indexOfFirst { it.hasError == true }
    } else -1

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        fields.forEachIndexed { index, field ->
            val shouldRequestFocus = index == externalFocusIndex

            // Postal codes get the number keyboard; any type not listed here gets plain text.
            val keyboardType = when (field.type) {
                FieldType.Email -> KeyboardType.Email
                FieldType.PostCode -> KeyboardType.Number
                FieldType.Phone -> KeyboardType.Phone
                else -> KeyboardType.Text
            }

            // 'Done' on the last editable field (or the last field if none is editable), 'Next' elsewhere
            val lastEditable = fields.indexOfLast { it.isEditable }
            // Done goes on the last editable field, or on the last field when none is editable;
            // every other field gets Next. Example: editable flags [true, true, false] give
            // lastEditable = 1, so field 1 shows Done and field 2 shows Next.
            val imeAction =
                if (index == if (lastEditable != -1) lastEditable else fields.lastIndex) ImeAction.Done
                else ImeAction.Next

            val keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = imeAction
            )
            // onSubmit runs before focus is cleared and the keyboard is hidden. Next moves focus
            // to the field below in this column.
            val keyboardActions = KeyboardActions(
                onDone = {
                    onSubmit()
                    focusManager.clearFocus()
                    keyboardController?.hide()
                },
                onNext = { focusManager.moveFocus(FocusDirection.Down) }
            )

            // State fields are drawn by StateSelector, which receives only the field, so they get
            // none of the keyboard options, actions, helper text or focus request built above.
            when (field.type) {
                FieldType.State -> renderDropdownField(field)
                else ->
                    SlTextField(
                        value = field.value,
                        label = field.labelText(fulfillment),
                        onValueChange = { field.onValueChange(it) },
                        placeholder = field.description ?: when (field.type) {
                            // These defaults apply only when the field has no description of its
                            // own. Any fulfillment other than FromStore, including null, gets the
                            // in-store email text.
                            FieldType.Email ->
                                if (fulfillment == FulfillmentMethod.FromStore)
                                    stringResource(R.string.sl_checkout_fromStoreEmail_text)
                                else
                                    stringResource(R.string.sl_checkout_inStoreEmail_text)
                            FieldType.Country ->
                                stringResource(R.string.sl_checkoutAddressForm_country_help_text)
                            else -> null
                        },
                        onFocusLost = { field.validate(); onFocusLoss() },
                        errorMessage = field.errorText(),
                        keyboardOptions = keyboardOptions,
                        keyboardActions = keyboardActions,
                        enabled = field.isEditable,
                        requestFocus = shouldRequestFocus
                    )
            }
        }
    }
}
