/*
 * Builds the checkout address form, seeding each field from an explicit argument first, then the
 * saved user details, then an empty string. The fields are keyed by type and passed to FormState
 * along with a true flag. Each errorCheck returns true when a value is in error. The phone field
 * is created only when a country config is given, and it formats input against that country's
 * code.
 */
package app.checkout.state

import app.cart.quantity.Field
import app.cart.quantity.FieldType
import app.cart.quantity.FormState
import app.common.isInvalidEmail
import app.config.Country
import app.config.StateCodes
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.dralavia.sdk.internal.repository.UserDetails

/**
 * A country or email passed in here also locks that field from editing; a saved email locks the
 * email field too.
 */
class AddressFormState(
    details: UserDetails?,
    email: String?,
    postCode: String?,
    state: String?,
    city: String?,
    country: String?,
    countryConfig: Country?
) :
    FormState(
        listOfNotNull(
            Field(FieldType.Name, details?.name ?: "", required = true, errorCheck = String::isEmpty),
            Field(
                FieldType.AddressLine1,
                details?.address?.addressLine1 ?: "",
                required = true,
                errorCheck = String::isEmpty
            ),
            Field(FieldType.AddressLine2, details?.address?.addressLine2 ?: ""),
            Field(
                FieldType.City,
                city ?: details?.address?.city ?: "",
                required = true,
                errorCheck = String::isEmpty
            ),
            Field(
                FieldType.State,
                state ?: details?.address?.stateCode ?: "",
                required = true,
                errorCheck = ::usStateCodeCheck
            ),
            Field(
                FieldType.PostCode,
                postCode ?: details?.address?.postalCode ?: "",
                required = true,
                errorCheck = ::postCodeCheck,
                valueUpdater = { field, newValue ->
                    field.copy(value = newValue, hasError = false)
                }
            ),
            Field(
                type = FieldType.Country,
                value = country ?: details?.address?.country ?: "",
                required = true,
                isEditable = country == null,
            ),
            countryConfig?.let {
                // Here it is countryConfig; with no config this block yields null and
                // listOfNotNull drops the phone field.
                Field(
                    FieldType.Phone,
                    details?.phone ?: "",
                    required = true,
                    formatter = { value -> formatPhoneNumber(value, it.countryCode) },
                )
            },
            Field(
                type = FieldType.Email,
                value = email ?: details?.email ?: "",
                required = true,
                isEditable = email == null && details?.email == null,
                errorCheck = if (details?.email == null) {
                    // A saved email is treated as valid, so its check always returns false; only a
                    // typed email goes through isInvalidEmail.
                    String::isInvalidEmail
                } else {
                    { _: String -> false }
                }
            ),
        ).associateBy { it.type }, true
    ) {

    // Passes no overrides, so every value comes from details or is empty.
    constructor(details: UserDetails?, countryConfig: Country?) :
        this(details, null, null, null, null, null, countryConfig)

    companion object {
        // Flags an error when StateCodes has no entry for the code.
        fun usStateCodeCheck(s: String): Boolean {
            return StateCodes.findByStateCode(s) == null
        }

        // Flags any length other than five, so "1234" fails and "12345" passes; digits are not
        // checked. The post code field's updater also clears hasError on each edit.
        fun postCodeCheck(s: String): Boolean {
            return s.length != 5
        }

        // International format of a valid number, or null when it can't be parsed or isn't valid
        fun formatPhoneNumber(value: String, countryCode: String?): String? {
            try {
                // With a null countryCode, libphonenumber parses only numbers written with a
                // leading + and country code; others throw.
                val number = PhoneNumberUtil.getInstance().parse(value, countryCode)
                if (PhoneNumberUtil.getInstance().isValidNumber(number)) {
                    return PhoneNumberUtil.getInstance()
                        .format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                }
            } catch (e: NumberParseException) {
            }
            // Reached for numbers that fail parsing or validation.
            return null
        }
    }
}
