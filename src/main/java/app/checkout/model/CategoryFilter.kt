/*
 * Carries one category filter (title, type, values) across Android parcels with a hand-written
 * layout: the title, the type, the value count, then each FilterValue written by its own
 * writeToParcel and read back through the parcelize-generated creator. The private constructor
 * reads in exactly the order writeToParcel writes, so a change to one side must be made to the
 * other.
 */
package app.checkout.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class CategoryFilter(
    val title: String,
    val type: FilterType,
    val values: List<FilterValue>,
) : Parcelable {
    enum class FilterType(
        val id: String,
    ) {
        Color("FilterColor"),
        Size("FilterSize"),
        Category("FilterCategory"),
        Unknown("Unknown"),
        ;

        companion object
    }

    private constructor(
        parcel: Parcel,
    ) : this(
        title = parcel.readString()!!,
        type = FilterType.valueOf(parcel.readString()!!),
        values = buildList {
            val count = parcel.readInt()
            repeat(count) { add(parcelableCreator<FilterValue>().createFromParcel(parcel)) }
        },
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) = with(out) {
        writeString(title)
        // The type travels by enum name, not id, and valueOf throws on a name no entry has.
        writeString(type.name)
        writeInt(values.size)
        values.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryFilter> {
            override fun createFromParcel(parcel: Parcel) = CategoryFilter(parcel)

            override fun newArray(size: Int) = arrayOfNulls<CategoryFilter?>(size)
        }
    }
}
