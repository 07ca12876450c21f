/*
 * Converts SlapiLineItemImage to and from a JSON object with four nullable string properties, all
 * sharing one string adapter. Missing names become null and unknown names are skipped.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SlapiLineItemImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlapiLineItemImage>() {
    /**
     * The order must match the when branches in fromJson: index 0 is imageType and index 3 is
     * imageUrlSmall.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "imageType", "imageUrl", "imageUrlMedium", "imageUrlSmall",
    )

    /**
     * One adapter serves all four properties, and "imageType" only labels the lookup for error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageType")

    /**
     * No property is required, so {} yields an image with all four fields null, and a repeated
     * name keeps its last value.
     */
    override fun fromJson(reader: JsonReader): SlapiLineItemImage {
        var imageType: String? = null
        var imageUrl: String? = null
        var imageUrlMedium: String? = null
        var imageUrlSmall: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> imageType = nullableStringAdapter.fromJson(reader)
                1 -> imageUrl = nullableStringAdapter.fromJson(reader)
                2 -> imageUrlMedium = nullableStringAdapter.fromJson(reader)
                3 -> imageUrlSmall = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return SlapiLineItemImage(
            imageType = imageType,
            imageUrl = imageUrl,
            imageUrlMedium = imageUrlMedium,
            imageUrlSmall = imageUrlSmall,
        )
    }

    /**
     * The four names are written in a fixed order, and null fields reach the writer as JSON null,
     * which it drops unless serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, value_: SlapiLineItemImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val v = value_
        writer.beginObject()
        writer.name("imageType")
        nullableStringAdapter.toJson(writer, v.imageType)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, v.imageUrl)
        writer.name("imageUrlMedium")
        nullableStringAdapter.toJson(writer, v.imageUrlMedium)
        writer.name("imageUrlSmall")
        nullableStringAdapter.toJson(writer, v.imageUrlSmall)
        writer.endObject()
    }

    /**
     * The capacity of 40 is the exact length: 21 characters for "GeneratedJsonAdapter(", 18 for
     * "SlapiLineItemImage" and 1 for ")".
     */
    override fun toString(): String =
        buildString(40) { append("GeneratedJsonAdapter(SlapiLineItemImage)") }
}
