package app.checkout.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Filter value with name, value, and type information.
 */
@Parcelize
data class FilterValue(
    val name: String,
    val value: String,
    val type: FilterValueType,
    val hex: String?
) : Parcelable {
    /**
     * id holds the wire string, and for Other it is "String" rather than its own name.
     */
    enum class FilterValueType(val id: String) {
        Color("Color"),
        Other("String");

        companion object {}
    }
}
