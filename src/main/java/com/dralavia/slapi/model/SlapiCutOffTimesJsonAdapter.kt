/*
 * Reads and writes SlapiCutOffTimes as a JSON object with Moshi. fromJson reads keys in any order
 * into nullable holders, skips keys it does not know and then requires day and name, leaving the
 * two store times optional. toJson writes all four keys in a fixed order. One string adapter and
 * one nullable string adapter, fetched once from the given Moshi, carry every value.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class SlapiCutOffTimesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlapiCutOffTimes>() {
    /**
     * Each key's index here is the number matched in fromJson's when, so reordering this list
     * changes which field gets which value.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "day",
            "name",
            "shipFromStore",
            "pickUpInStore",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "day")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "shipFromStore")

    /**
     * The capacity is 38: 21 characters of prefix, 16 of class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SlapiCutOffTimes").append(')')
    }

    override fun fromJson(reader: JsonReader): SlapiCutOffTimes {
        // The holder for name is called nameValue; null after the loop means the key was absent.
        var day: String? = null
        var nameValue: String? = null
        var shipFromStore: String? = null
        var pickUpInStore: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for day or name is an error, not an absent value.
                0 -> day =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull("day", "day", reader)
                1 -> nameValue =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                // The optional times accept null; a later duplicate key replaces an earlier one.
                2 -> shipFromStore = nullableStringAdapter.fromJson(reader)
                3 -> pickUpInStore = nullableStringAdapter.fromJson(reader)
                -1 ->
                    {
                        // Unknown keys are dropped, so extra server fields never break parsing.
                        reader.skipName()
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // Day is checked before name, so an empty object reports day as the missing property.
        return SlapiCutOffTimes(
            day = day ?: throw missingProperty("day", "day", reader),
            name = nameValue ?: throw missingProperty("name", "name", reader),
            shipFromStore = shipFromStore,
            pickUpInStore = pickUpInStore,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SlapiCutOffTimes?,
    ) {
        // Null is refused here; a nullable use needs the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("day")
        stringAdapter.toJson(writer, value.day)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("shipFromStore")
        nullableStringAdapter.toJson(writer, value.shipFromStore)
        writer.name("pickUpInStore")
        nullableStringAdapter.toJson(writer, value.pickUpInStore)
        writer.endObject()
    }
}
