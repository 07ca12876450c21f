/*
 * Builds the personal-details form fields, an optional name and a required email, keyed by field
 * type and marked editable.
 */
package app.checkout.state

import app.cart.quantity.Field
import app.cart.quantity.FieldType
import app.cart.quantity.FormState
import app.common.isInvalidEmail

internal class PersonalDetailsForm(email: String? = null, verifiedEmail: String? = null, name: String? = null) : FormState(
    buildList {
        /**
         * A null name omits the field entirely, while an empty name adds it but fails its check.
         */
        if (name != null) {
            add(
                Field(
                    required = true,
                    type = FieldType.Name,
                    value = name,
                    errorCheck = String::isEmpty
                )
            )
        }
        /**
         * A verified email wins over the plain one and locks the field; with neither, the field
         * starts as an empty string.
         */
        add(
            Field(
                required = true,
                type = FieldType.Email,
                value = verifiedEmail ?: email ?: "",
                isEditable = verifiedEmail == null,
                errorCheck = String::isInvalidEmail
            )
        )
    }.associateBy { it.type },
    true
)
