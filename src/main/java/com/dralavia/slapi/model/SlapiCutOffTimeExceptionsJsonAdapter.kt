/*
 * Converts between JSON objects and SlapiCutOffTimeExceptions using Moshi. fromJson matches each
 * key against a fixed name table, reads each value through a shared adapter into a local holder,
 * then builds the object, failing if either closed-all-day flag or the date is absent. toJson
 * writes the five properties back in the same order. The adapters are built once from the supplied
 * Moshi and reused on every call.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SlapiCutOffTimeExceptionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlapiCutOffTimeExceptions>() {
    /**
     * The order matters: selectName returns a key's position in this list, and the branches 0 to 4
     * in fromJson rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "shipFromStoreClosedAllDay",
        "pickUpInStoreClosedAllDay",
        "date",
        "shipFromStore",
        "pickUpInStore",
    )

    /**
     * One boolean adapter serves both flags; the field name passed is just the first field that
     * uses it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "shipFromStoreClosedAllDay")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "date")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "shipFromStore")

    override fun fromJson(reader: JsonReader): SlapiCutOffTimeExceptions {
        reader.beginObject()

        // Holders start as null, so after the loop null means the key never appeared.
        var shipFromStoreClosedAllDay: Boolean? = null
        var pickUpInStoreClosedAllDay: Boolean? = null
        var date: String? = null
        var shipFromStore: String? = null
        var pickUpInStore: String? = null

        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and the value must be consumed so the
                    // reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required field fails here as a JsonDataException instead
                    // of counting as missing.
                    shipFromStoreClosedAllDay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shipFromStoreClosedAllDay", "shipFromStoreClosedAllDay", reader)
                }
                1 -> {
                    pickUpInStoreClosedAllDay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickUpInStoreClosedAllDay", "pickUpInStoreClosedAllDay", reader)
                }
                2 -> {
                    date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                }
                3 -> {
                    // For an optional field, an absent key and an explicit null both leave null.
                    shipFromStore = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    pickUpInStore = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A required holder still null here was never sent; for example, an object holding only
        // date fails on shipFromStoreClosedAllDay first.
        return SlapiCutOffTimeExceptions(
            shipFromStoreClosedAllDay = shipFromStoreClosedAllDay ?: throw Util.missingProperty("shipFromStoreClosedAllDay", "shipFromStoreClosedAllDay", reader),
            pickUpInStoreClosedAllDay = pickUpInStoreClosedAllDay ?: throw Util.missingProperty("pickUpInStoreClosedAllDay", "pickUpInStoreClosedAllDay", reader),
            date = date ?: throw Util.missingProperty("date", "date", reader),
            shipFromStore = shipFromStore,
            pickUpInStore = pickUpInStore,
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiCutOffTimeExceptions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("shipFromStoreClosedAllDay")
        booleanAdapter.toJson(writer, value.shipFromStoreClosedAllDay)
        writer.name("pickUpInStoreClosedAllDay")
        booleanAdapter.toJson(writer, value.pickUpInStoreClosedAllDay)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("shipFromStore")
        nullableStringAdapter.toJson(writer, value.shipFromStore)
        writer.name("pickUpInStore")
        nullableStringAdapter.toJson(writer, value.pickUpInStore)
        writer.endObject()
    }

    /**
     * The capacity 47 is the exact length: 21 for the prefix with its parenthesis, 25 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("SlapiCutOffTimeExceptions").append(')')
    }
}
