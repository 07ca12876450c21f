/*
 * Converts SlapiExploreSectionItem to and from JSON objects using Moshi's streaming reader and
 * writer. fromJson matches each key against the options table and passes the value to a delegate
 * adapter taken from the Moshi instance at construction. It builds the item only after the whole
 * object has been read. toJson writes all four keys in a fixed order. The three string fields are
 * optional, but itemModel must be present and non-null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiExploreSectionItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<SlapiExploreSectionItem>() {
    public override fun fromJson(reader: JsonReader): SlapiExploreSectionItem {
        var itemModel: SlapiItem? = null

        var instagramUserName: String? = null
        var instagramImageUrl: String? = null
        var datePublished: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for any other key, so the
            // branch numbers must follow that order. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> instagramUserName = nullableStringAdapter.fromJson(reader)
                1 -> instagramImageUrl = nullableStringAdapter.fromJson(reader)
                2 -> datePublished = nullableStringAdapter.fromJson(reader)
                3 -> {
                    // An explicit JSON null fails here at once. An absent key fails only after the
                    // object ends, through missingProperty below.
                    itemModel = slapiItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "itemModel",
                            "itemModel",
                            reader
                    )
                }
                // Unknown name, skip it.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SlapiExploreSectionItem(
                instagramUserName = instagramUserName,
                instagramImageUrl = instagramImageUrl,
                datePublished = datePublished,
                itemModel = itemModel ?: throw Util.missingProperty("itemModel", "itemModel", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SlapiExploreSectionItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("instagramUserName")
        nullableStringAdapter.toJson(writer, value_.instagramUserName)
        writer.name("instagramImageUrl")
        nullableStringAdapter.toJson(writer, value_.instagramImageUrl)
        writer.name("datePublished")
        nullableStringAdapter.toJson(writer, value_.datePublished)
        writer.name("itemModel")
        slapiItemAdapter.toJson(writer, value_.itemModel)
        writer.endObject()
    }

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(SlapiExploreSectionItem)")
    }

    private val options: JsonReader.Options = JsonReader.Options.of("instagramUserName", "instagramImageUrl",
            "datePublished", "itemModel")

    /**
     * One adapter serves all three optional strings because they share a type. The last argument
     * is a label for Moshi's diagnostics, not a JSON key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "instagramUserName")

    private val slapiItemAdapter: JsonAdapter<SlapiItem> = moshi.adapter<SlapiItem>(SlapiItem::class.java,
            emptySet(), "itemModel")
}
