/*
 * Reads and writes SlapiExploreSectionItemPaging as a JSON object through Moshi's streaming API.
 * fromJson collects the four known keys into local variables and skips any others. Only after
 * endObject does it check that items and itemType were supplied. hasMore and nextPageOffset stay
 * null when they are absent or null. toJson emits every key in a fixed order and hands the list to
 * a parameterized List adapter from Moshi.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SlapiExploreSectionItemPagingJsonAdapter(moshi: Moshi) :
    JsonAdapter<SlapiExploreSectionItemPaging>() {
    public override fun fromJson(reader: JsonReader): SlapiExploreSectionItemPaging {
        var items: List<SlapiExploreSectionItem>? = null

        var itemType: String? = null
        var hasMore: Boolean? = null
        var nextPageOffset: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"items":[],"itemType":"x","extra":1} selects 0, then 1, then -1 for extra,
            // which is skipped. The result is an empty list with null hasMore and null
            // nextPageOffset.
            when (reader.selectName(options)) {
                0 -> {
                    // A null list is rejected here, but an empty array is accepted.
                    items = listOfSlapiExploreSectionItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "items",
                            "items",
                            reader
                    )
                }
                1 -> {
                    itemType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemType", "itemType",
                            reader)
                }
                2 -> hasMore = nullableBooleanAdapter.fromJson(reader)
                3 -> nextPageOffset = nullableIntAdapter.fromJson(reader)
                // Unknown name, skip it.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SlapiExploreSectionItemPaging(
                items = items ?: throw Util.missingProperty("items", "items", reader),
                itemType = itemType ?: throw Util.missingProperty("itemType", "itemType", reader),
                hasMore = hasMore,
                nextPageOffset = nextPageOffset
        )
    }

    /**
     * A null value throws instead of writing JSON null, and the message points callers to
     * nullSafe(). A null hasMore or nextPageOffset still goes through the nullable adapters.
     * Whether that key appears then depends on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: SlapiExploreSectionItemPaging?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfSlapiExploreSectionItemAdapter.toJson(writer, value_.items)
        writer.name("itemType")
        stringAdapter.toJson(writer, value_.itemType)
        writer.name("hasMore")
        nullableBooleanAdapter.toJson(writer, value_.hasMore)
        writer.name("nextPageOffset")
        nullableIntAdapter.toJson(writer, value_.nextPageOffset)
        writer.endObject()
    }

    public override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(SlapiExploreSectionItemPaging)")
    }

    private val options: JsonReader.Options = JsonReader.Options.of("items", "itemType", "hasMore",
            "nextPageOffset")

    /**
     * Types.newParameterizedType builds List<SlapiExploreSectionItem> at runtime, because a plain
     * class literal cannot carry the element type.
     */
    private val listOfSlapiExploreSectionItemAdapter: JsonAdapter<List<SlapiExploreSectionItem>> =
            moshi.adapter<List<SlapiExploreSectionItem>>(Types.newParameterizedType(List::class.java,
            SlapiExploreSectionItem::class.java), emptySet(), "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "itemType")

    /**
     * The boxed javaObjectType asks Moshi for the null-tolerant Boolean adapter. The primitive
     * type would not accept null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "hasMore")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "nextPageOffset")
}
