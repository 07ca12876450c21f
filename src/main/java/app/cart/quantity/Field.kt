package app.cart.quantity

/**
 * @param type value of [FieldType] for this field.
 * @param value current string for field value.
 * @param required value of `true` means member is required and should not be empty.
 * @param isEditable value of `true` means member can be edited by client.
 * @param hasError value of `true` means if member has an error condition.
 * @param errorCheck fun for validation of [value]. 
 */
data class Field(
    val type: FieldType,
    val value: String,
    val required: Boolean = false,
    val isEditable: Boolean = true,
    val hasError: Boolean? = null,
    val errorCheck: (String) -> Boolean = NoOpStringFilter,
    val formatter: (String) -> String? = IdentityStringFunction,
    val valueUpdater: (Field, String) -> Field = FieldValueUpdater
    ){
    /**
     * applyFormatter
     * - update [Field] [value] and [hasError] with [formatter]; a `null` result marks an error
     */
    fun applyFormatter(): Field =
        formatter.invoke(value)?.let { safeValue ->
            copy(
                value = safeValue,
                hasError = errorCheck(safeValue)
            )
        } ?: copy(
            hasError = true
        )
     
}
