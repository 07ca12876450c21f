/*
 * Holds an immutable snapshot of address-form fields keyed by type and converts it into a
 * DeliveryAddress. Updates copy the map into a new plain FormState and carry the editable flag
 * over. Validation checks only editable fields.
 */
package app.cart.quantity

import app.checkout.model.DeliveryAddress
import app.config.Country
import app.config.StateCode
import logging.Logger

open class FormState(
    val fieldMap: Map<FieldType, Field>,
    val editable: Boolean,
) {
    /**
     * Throws IllegalStateException when the type is absent; getText and toAddress depend on this.
     */
    fun getField(type: FieldType): Field = fieldMap[type] ?: error("No such field: $type")

    val allFields: Collection<Field> get() = fieldMap.values

    // Lookup that logs and yields null instead of failing
    fun findField(type: FieldType): Field? =
        try {
            fieldMap[type]
        } catch (e: Exception) {
            Logger.error("No such field: $type", e)
            null
        }

    fun getText(type: FieldType): String = getField(type).value

    /**
     * A null hasError counts as invalid, so each editable field must be explicitly marked
     * error-free before the form passes.
     */
    fun isAllValid(): Boolean =
        fieldMap.values
            .filter { it.isEditable }
            .none { it.hasError != false }

    /**
     * The field's own valueUpdater computes the stored value, which replaces or adds the entry
     * under the field's type.
     */
    fun withValue(field: Field, newValue: String): FormState {
        val updatedField = field.valueUpdater(field, newValue)
        return FormState(fieldMap + (field.type to updatedField), editable)
    }

    fun withFieldReset(field: Field): FormState =
        FormState(
            fieldMap + (field.type to field.applyFormatter()),
            editable
        )

    fun withAllFieldsReset(): FormState =
        FormState(
            fieldMap.mapValues { (_, field) -> field.applyFormatter() },
            editable
        )

    /**
     * Every field type read here must be present, or getText throws. Unknown country or state
     * codes give null names, while countryCode keeps the raw text.
     */
    internal fun toAddress(): DeliveryAddress {
        val stateCode = getText(FieldType.State)
        val countryCode = getText(FieldType.Country)

        return DeliveryAddress(
            name = getText(FieldType.Name),
            addressLine1 = getText(FieldType.AddressLine1),
            addressLine2 = getText(FieldType.AddressLine2),
            postCode = getText(FieldType.PostCode),
            city = getText(FieldType.City),
            country = Country.findByCountryCode(countryCode)?.name,
            stateCode = StateCode.findByStateCode(stateCode)?.name,
            countryCode = countryCode
        )
    }
}
