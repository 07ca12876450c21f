package app.cart.quantity

/**
 * @param value current string for field value.
 * @param type value of [FieldType] for this field.
 * @param required value of `true` means member is required and should not be empty.
 * @param hasError value of `true` means if member has an error condition.
 * @param onValueChange lambda function invoked on value change.
 */
data class FormField(
    val value: String,
    val type: FieldType,
    val required: Boolean = false,
    val hasError: Boolean? = null,
    val onValueChange: (String) -> Unit = EmptyStringConsumer,
    val validate: () -> Unit = NoOpAction,
    val isEditable: Boolean = true,
    val description: String? = null
)
