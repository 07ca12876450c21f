/*
 * Builds the state of an address and contact form from optional user details.
 * FormFieldFactory.createFormState seeds eight fields from the details, using an empty string
 * wherever a value is missing. It also marks which fields are required and attaches an error
 * predicate, a phone formatter or a custom value updater where a field needs one. Each predicate
 * returns true for a value it rejects. The companion object shares one factory and a form built
 * once with no details.
 */
package form.state

import app.cart.quantity.Field
import app.cart.quantity.FieldType
import app.cart.quantity.FormState
import app.config.UsState
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.dralavia.sdk.internal.repository.UserDetails

/**
 * The class passes an empty field map and false to FormState; form contents come from
 * FormFieldFactory rather than from this constructor.
 */
internal class AddressFormFields protected constructor() : FormState(emptyMap(), false) {

    class FormFieldFactory {

        /**
         * Null details, a null address or any null property all become an empty string. So a null
         * argument gives a form with every value empty, and the second FormState argument is true.
         */
        fun createFormState(userDetails: UserDetails?): FormState {
            val userAddress = userDetails?.address
            val name = userDetails?.name.orEmpty()
            val phone = userDetails?.phone.orEmpty()
            val addressLine1 = userAddress?.addressLine1.orEmpty()
            val addressLine2 = userAddress?.addressLine2.orEmpty()
            val city = userAddress?.city.orEmpty()
            val state = userAddress?.stateCode.orEmpty()
            val postCode = userAddress?.postalCode.orEmpty()
            val country = userAddress?.country.orEmpty()


            // Each map key equals its field's type. Every field starts with hasError false, even
            // when the seeded value would fail its check. Name, AddressLine1 and City reject only
            // an empty string. AddressLine2 and Country have no check, and Phone gets a formatter
            // instead of a check.
            return FormState(
                mapOf(
                    FieldType.Name to Field(
                        type = FieldType.Name,
                        value = name,
                        required = true,
                        hasError = false,
                        errorCheck = { newValue ->
                            newValue.isEmpty()
                        }
                    ),
                    FieldType.Phone to Field(
                        type = FieldType.Phone,
                        value = phone,
                        required = true,
                        hasError = false,
                        formatter = ::phoneFormatter
                    ),
                    FieldType.AddressLine1 to Field(
                        type = FieldType.AddressLine1,
                        value = addressLine1,
                        required = true,
                        hasError = false,
                        errorCheck = { newValue ->
                            newValue.isEmpty()
                        }
                    ),
                    FieldType.AddressLine2 to Field(
                        type = FieldType.AddressLine2,
                        value = addressLine2,
                        required = false,
                        hasError = false,
                    ),
                    FieldType.City to Field(
                        type = FieldType.City,
                        value = city,
                        required = true,
                        hasError = false,
                        errorCheck = { newValue ->
                            newValue.isEmpty()
                        }
                    ),
                    FieldType.State to Field(
                        type = FieldType.State,
                        value = state,
                        required = true,
                        hasError = false,
                        errorCheck = ::usStateCodeCheck
                    ),
                    FieldType.PostCode to Field(
                        type = FieldType.PostCode,
                        value = postCode,
                        required = true,
                        hasError = false,
                        errorCheck = ::postCodeCheck,
                        valueUpdater = { field, newValue ->
                            field.copy(value = newValue, hasError = false)
                        }
                    ),
                    FieldType.Country to Field(
                        type = FieldType.Country,
                        value = country,
                        required = true,
                        hasError = false
                    )
                ),
                true
            )
        }

        /**
         * A code that UsState.findByStateCode cannot map is an error.
         */
        private fun usStateCodeCheck(newValue: String): Boolean {
            // Only the result of the lookup matters: a null result flags the field, and any
            // non-null state accepts it.
            return UsState.findByStateCode(newValue) == null
        }

        private fun postCodeCheck(newValue: String): Boolean {
            // Only the length is tested. "1234" and "123456789" are flagged, while any five
            // characters, even non-digits, pass.
            return newValue.length != 5
        }

        /**
         * Returns the international format of a number that libphonenumber parses and judges
         * valid, and null otherwise. "US" is the region assumed for input written without a
         * leading + and country code.
         */
        private fun phoneFormatter(phone: String): String? {
            try {
                val phoneUtil = PhoneNumberUtil.getInstance()
                val phoneNumber = phoneUtil.parse(phone, "US")
                if (PhoneNumberUtil.getInstance().isValidNumber(phoneNumber)) {
                    return PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                }
            } catch (e: NumberParseException) {
                // Unparseable input yields no formatted value
            }
            // This is reached both for a parse exception and for a parsed number that is not
            // valid.
            return null
        }
    }

    companion object {

        /**
         * This must stay declared above empty, because companion properties initialize in order
         * and empty calls builder.
         */
        val builder = FormFieldFactory()

        /**
         * Built once when the companion is first used, with every field value empty.
         */
        val empty = builder.createFormState(null)


    }


}
