/*
 * Turns a form field into its localized label and error message for Compose screens. labelText
 * picks a string resource from the field's type, switches the email wording by fulfilment method,
 * and marks required fields. errorText returns null unless the field is flagged in error, then
 * picks a message from the field's type and current value. Both call stringResource, so they run
 * only inside composition.
 */
package app.cart.quantity

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.checkout.model.FulfillmentMethod
import com.hm.monki.monkispace.R

@Composable
fun FormField.labelText(
    fulfillmentMethod: FulfillmentMethod? = null
): String? {
    val fieldRes: String? = when (type) {
        FieldType.Name -> stringResource(R.string.sl_addressForm_name_label)
        // Only FromStore switches to the contact-information wording; null, which is the default,
        // and every other method get the customer-email label.
        FieldType.Email -> if (fulfillmentMethod == FulfillmentMethod.FromStore)
            stringResource(R.string.sl_checkoutContactInformation_email_label)
        else
            stringResource(R.string.sl_checkout_customerEmail_label)
        FieldType.AddressLine1 -> stringResource(R.string.sl_addressForm_streetAddress_label)
        FieldType.AddressLine2 -> stringResource(R.string.sl_addressForm_addressLine2_label)
        FieldType.PostCode -> stringResource(R.string.sl_addressForm_postalCode_label)
        FieldType.City -> stringResource(R.string.sl_addressForm_city_label)
        FieldType.Phone -> stringResource(R.string.sl_addressForm_phone_label)
        FieldType.Instructions -> stringResource(R.string.sl_checkoutAddressForm_instructions_label)
        FieldType.State -> stringResource(R.string.sl_addressForm_state_label)
        FieldType.Country -> stringResource(R.string.sl_addressForm_country_label)
        FieldType.Unspecified -> null
    }
    // Required fields with a label get a trailing asterisk
    return if (required == true && fieldRes?.isNotEmpty() == true) "$fieldRes*" else fieldRes
}

@Composable
fun FormField.errorText(): String? {
    val value = this.value

    // hasError is nullable, so only an explicit true gives a message; false and null both return
    // null.
    return if (hasError == true) {
        when (type) {
            // Checks run in order: an empty value gives the missing-input message, and any length
            // other than 5 gives the format message. A five-character value is treated as well
            // formed but not deliverable, and the value is inserted into that message. For
            // example, "123" gives the format error and "12345" the no-delivery error.
            FieldType.PostCode -> when {
                value.isEmpty() -> stringResource(R.string.sl_general_missingInputField_error_label)
                value.length != 5 -> stringResource(R.string.sl_general_invalidFormat_error_label)
                else -> stringResource(
                    R.string.sl_checkoutAddressForm_postalCodeNoDelivery_error_label,
                    value
                )
            }
            // Email and phone follow the same rule: an empty value is reported as missing, and any
            // other value gets the field-specific error.
            FieldType.Email -> if (value.isEmpty()) stringResource(R.string.sl_general_missingInputField_error_label)
            else stringResource(R.string.sl_checkout_customerEmail_error_label)

            FieldType.Phone -> if (value.isEmpty()) stringResource(R.string.sl_general_missingInputField_error_label)
            else stringResource(R.string.sl_checkoutAddressForm_phone_error_label)

            else -> stringResource(R.string.sl_general_missingInputField_error_label)
        }
    } else null
}
