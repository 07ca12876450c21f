/*
 * Converts SlapiOCutOffTimes objects to and from JSON with Moshi, reading and writing all four
 * string values through one shared String delegate. fromJson fills nullable locals per key, skips
 * unknown keys and builds the object after the closing brace, so day, name, cutOffOrders and
 * pickUpTime must all be present and non-null. toJson writes them back in the same order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class SlapiOCutOffTimesJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiOCutOffTimes>() {
    /**
     * Positions 0 to 3 here are the branch numbers in fromJson.
     */
    private val options: Options = Options.of("day", "name", "cutOffOrders", "pickUpTime")

    /**
     * The times are kept as text; no time format is checked when reading or writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "day")

    override fun toString(): String = "GeneratedJsonAdapter(SlapiOCutOffTimes)"

    override fun fromJson(reader: JsonReader): SlapiOCutOffTimes {
        var day: String? = null
        var name: String? = null
        var cutOffOrders: String? = null
        var pickUpTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Later duplicates overwrite earlier values, and JSON null for any key throws
            // unexpectedNull.
            when (reader.selectName(options)) {
                0 -> day = stringAdapter.fromJson(reader) ?: throw unexpectedNull("day", "day",
                    reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
                    reader)
                2 -> cutOffOrders = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("cutOffOrders", "cutOffOrders", reader)
                3 -> pickUpTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("pickUpTime",
                    "pickUpTime", reader)
                -1 -> {
                    // Keeps the reader positioned on the next key after an unrecognised one.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        // A missing key is reported here, after the whole object has been consumed.
        return SlapiOCutOffTimes(
            day = day ?: throw missingProperty("day", "day", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            cutOffOrders = cutOffOrders ?: throw missingProperty("cutOffOrders", "cutOffOrders", reader),
            pickUpTime = pickUpTime ?: throw missingProperty("pickUpTime", "pickUpTime", reader),
            )
    }

    /**
     * Null input throws; wrap with nullSafe for nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: SlapiOCutOffTimes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("day")
        stringAdapter.toJson(writer, value_.day)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("cutOffOrders")
        stringAdapter.toJson(writer, value_.cutOffOrders)
        writer.name("pickUpTime")
        stringAdapter.toJson(writer, value_.pickUpTime)
        writer.endObject()
    }
}
