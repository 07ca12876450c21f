/*
 * Builds the checkout column from ViewState and sends every user interaction to the single
 * onAction callback instead of changing state itself. The personal-details block depends on
 * whether the email is known: an editable form whose fields report edits and validation, or a
 * read-only summary. After it come an optional location status, the store's instructions, and a
 * payment summary whose optional callbacks are passed as null to hide features. A surface and the
 * help section close the column.
 */
package com.dralavia.sdk.internal.ui.checkout

import app.checkout.ExpandFormAction
import app.checkout.FormFieldValueChangedAction
import app.checkout.ValidateFormFieldEvent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.monki.monkispace.R
import app.checkout2.showCheckoutHelp as CheckoutHelpSection
import app.checkout2.showInstructions as InstructionsText
import app.checkout2.LocationStatus
import app.checkout2.PaymentSummary
import androidx.compose.ui.focus.FocusManager
import app.cart.quantity.FieldSummary
import app.cart.quantity.FieldType
import app.cart.quantity.FormField
import app.cart.quantity.FormFieldsSection
import app.checkout.state.DeliveryState2
import app.checkout.state.ViewState
import app.common.applyTextCase
import app.previews.ColoredSurface
import app.theme.SlLocals.LocalTypography

/**
 * Renders the customer details form (or summary, when the email is already known),
 * delivery state, instructions and payment summary for the checkout flow.
 */
@Composable
internal fun CustomerDetailsSection(
    state: ViewState,
    deliveryState: DeliveryState2?,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onAction: (CheckoutEvent) -> Unit = {},
) {
    Column {
        // The store is read once and used both for the instructions text and for deciding whether
        // a cancel callback exists.
        val store = state.store

        if (!state.emailKnown) {
            // Each form field is wrapped so an edit dispatches FormFieldValueChangedAction with
            // the original field and the new text, and validation dispatches
            // ValidateFormFieldEvent for that same field.
            val fields = state.personalDetailsForm.allFields.map { field ->
                FormField(
                    value = field.value,
                    type = field.type,
                    required = field.required,
                    hasError = field.hasError,
                    onValueChange = { onAction(FormFieldValueChangedAction(field, it)) },
                    validate = { onAction(ValidateFormFieldEvent(field)) },
                    isEditable = field.isEditable
                )
            }

            // onEdit dispatches ExpandFormAction. The section-level onAction always validates the
            // email field, whichever field triggered it.
            FormFieldsSection(
                stringResource(R.string.sl_checkout_customerDetails_label),
                fields, state.personalDetailsForm.editable,
                onEdit = { onAction(ExpandFormAction) },
                onAction = { onAction(ValidateFormFieldEvent(state.personalDetailsForm.getField(FieldType.Email))) },
                keyboardController = keyboardController, focusManager = focusManager
            )
        } else {
            Spacer(Modifier.height(16.dp))

            Text(
                stringResource(R.string.sl_checkout_customerDetails_label).applyTextCase(LocalTypography.current.label),
                modifier = Modifier.padding(horizontal = 20.dp),
                style = LocalTypography.current.label
            )

            Spacer(Modifier.height(16.dp))

            // The summary mapping copies only value and type, so no callbacks, required or error
            // flags reach the read-only view.
            FieldSummary(
                state.personalDetailsForm.allFields.map { field ->
                    FormField(
                        value = field.value,
                        type = field.type
                    )
                }, modifier = Modifier.padding(horizontal = 20.dp)
            )
        }

        // Without a delivery state, a spacer takes the place of the location status.
        deliveryState?.let {
            // Only Unverified and Unavailable produce actions, and any other reported state is
            // ignored. The lambda parameter named state shadows the outer ViewState inside this
            // block.
            LocationStatus(it) { state ->
                when (state) {
                    DeliveryState2.Unverified ->
                        onAction(CheckoutViewAction.ContinueLocation)
                    DeliveryState2.Unavailable ->
                        onAction(CheckoutViewAction.ConfirmStoreLocation)
                    else -> {}
                }
            }
        } ?: Spacer(Modifier.height(20.dp))

        InstructionsText(store.alarmDeactivationStyle)

        Spacer(Modifier.height(24.dp))

        // Inside with, names such as totalCharge, isLoading and showOrderDetails resolve on
        // paymentSummary, while state still refers to the ViewState.
        with(state.paymentSummary) {
            // Estimated tax is shown only when vatIncludedInPrice is exactly false, so both true
            // and null give null. The view-details callback is null when showOrderDetails is
            // false. The cancel callback exists only when store.storeTagsDisabled is true. The
            // terms checkbox is shown only to users who are not verified.
            PaymentSummary(
                heading = totalCharge?.formatAmount(includeCurrencySymbol = true),
                estimatedTax = if (vatIncludedInPrice == false) totalTaxes?.formatAmount(includeCurrencySymbol = true) else null,
                isLoading = isLoading,
                paymentButtonState = actionButtonState,
                onPaymentButtonClicked = { onAction(CheckoutViewAction.ContinueToPayment) },
                onOpenLinkClicked = { onAction(CheckoutViewAction.LinkClicked(it)) },
                showFinalSale = state.flags.finalSaleEnabled,
                termsChecked = termsAndConditionsCheckBox,
                onTermsCheckedChanged = { onAction(CheckoutViewAction.TermsAndPrivacyCheckBox(it)) },
                onViewDetailsClicked = if (!showOrderDetails) null else {
                    { onAction(CheckoutViewAction.ShowOrderDetails) }
                },
                onCancelPaymentClicked = if (!store.storeTagsDisabled) null else {
                    { onAction(CheckoutViewAction.CancelClicked) }
                },
                showTermsCheckbox = !state.userDetails.isVerified
            )
            Spacer(Modifier.height(24.dp))
        }

        ColoredSurface()

        Spacer(Modifier.height(20.dp))

        CheckoutHelpSection()
    }
}
