/*
 * Default Field.valueUpdater: returns a copy with only value replaced.
 */
package app.cart.quantity

object FieldValueUpdater : (Field, String) -> Field {
    override fun invoke(field: Field, newValue: String): Field =
        field.copy(value = newValue)
}
