/*
 * Converts SlapiInventory to and from a JSON object with a single storeStock array, handing its
 * elements to the SlapiStoreStock adapter that moshi supplies. Reading requires storeStock to be
 * present and non-null. Writing rejects a null value rather than emitting JSON null.
 */
package com.dralavia.inventory.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** {@code SlapiInventory}의 Moshi JsonAdapter. */
class SlapiInventoryJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiInventory>() {

    /**
     * selectName returns 0 for storeStock and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("storeStock")

    private val listOfSlapiStoreStockAdapter: JsonAdapter<List<SlapiStoreStock>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SlapiStoreStock::class.java),
        emptySet(),
        "storeStock"
    )

    override fun fromJson(reader: JsonReader): SlapiInventory? {
        reader.beginObject()
        var storeStock: List<SlapiStoreStock>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once; an absent key is caught only after endObject.
                0 -> storeStock = listOfSlapiStoreStockAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("storeStock", "storeStock", reader)
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra fields do not fail the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return SlapiInventory(
            storeStock ?: throw Util.missingProperty("storeStock", "storeStock", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiInventory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("storeStock")
        listOfSlapiStoreStockAdapter.toJson(writer, value.storeStock)
        writer.endObject()
    }

    /**
     * 36 is the built length: 21 for the prefix, 14 for SlapiInventory and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SlapiInventory").append(')')
    }
}
