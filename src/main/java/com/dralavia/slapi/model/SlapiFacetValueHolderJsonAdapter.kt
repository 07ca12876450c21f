/*
 * Converts SlapiFacetValueHolder to and from a two-key JSON object with Moshi's streaming API.
 * fromJson reads count and value into nullable locals and skips any other keys. After endObject it
 * requires both fields. toJson writes them in a fixed order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SlapiFacetValueHolderJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiFacetValueHolder>() {
    public override fun fromJson(reader: JsonReader): SlapiFacetValueHolder {
        var count: Int? = null
        var `value`: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // count must be a JSON number that fits an Int. The primitive int type selects
                    // Moshi's adapter without a null wrapper.
                    count = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("count", "count", reader)
                }
                1 -> {
                    // Error messages name this property value__, while the JSON key is value.
                    `value` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
                            reader)
                }
                // Unknown name, skip it.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"count":3,"value":"red"} gives count 3 and value red. {"count":3} fails here
        // with a missing-property error for value.
        return SlapiFacetValueHolder(
                count = count ?: throw Util.missingProperty("count", "count", reader),
                `value` = `value` ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SlapiFacetValueHolder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("value")
        stringAdapter.toJson(writer, value_.`value`)
        writer.endObject()
    }

    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(SlapiFacetValueHolder)")
    }

    /**
     * Index 0 is count and index 1 is value, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "value")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
            emptySet(), "count")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "value")
}
