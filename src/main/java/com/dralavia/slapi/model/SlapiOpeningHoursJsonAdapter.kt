/*
 * Converts between JSON objects with the string properties "opens" and "closes" and
 * SlapiOpeningHours values, using one string adapter for both. fromJson matches each key against
 * the options table and skips any other key along with its value. It builds the result only after
 * endObject, so both properties must be present and non-null. toJson writes the two properties
 * back in the same fixed order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiOpeningHoursJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiOpeningHours>() {
    private val options: JsonReader.Options = JsonReader.Options.of("opens", "closes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "opens")

    override fun fromJson(reader: JsonReader): SlapiOpeningHours? {
        var opens: String? = null
        var closes: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, while an absent key fails later when the
                // object is built. If a key repeats, its last value wins.
                0 -> opens = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("opens", "opens", reader)
                1 -> closes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("closes", "closes", reader)
                -1 -> {
                    // selectName returns -1 for a key not in the options list, so both the name
                    // and its value are consumed to put the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return SlapiOpeningHours(
            opens = opens ?: throw Util.missingProperty("opens", "opens", reader),
            closes = closes ?: throw Util.missingProperty("closes", "closes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiOpeningHours?) {
        val v = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("opens")
        stringAdapter.toJson(writer, v.opens)
        writer.name("closes")
        stringAdapter.toJson(writer, v.closes)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact text length: 20 + 1 + 17 + 1.
     */
    override fun toString(): String = StringBuilder(39)
        .append("GeneratedJsonAdapter").append('(').append("SlapiOpeningHours").append(')')
        .toString()
}
