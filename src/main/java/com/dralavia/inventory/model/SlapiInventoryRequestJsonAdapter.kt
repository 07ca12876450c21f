/*
 * Converts SlapiInventoryRequest to and from a JSON object with five keys. Reading gathers each
 * known key into a local, skips unknown keys and then builds the request, throwing if a required
 * key is missing. Of the five, only reservationId may be null or absent. Writing emits the keys in
 * a fixed order, each through its matching adapter.
 */
package com.dralavia.inventory.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * {@code SlapiInventoryRequest}의 Moshi JsonAdapter.
 */
class SlapiInventoryRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiInventoryRequest>() {
    /**
     * Each name's position is the branch number in fromJson, from brand at 0 to shoppingMode at 4.
     * Reordering this list without changing the branches would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "brand", "storeId", "inventoryIds", "reservationId", "shoppingMode"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "brand")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "inventoryIds"
    )
    /**
     * It uses the same String type as stringAdapter, but is typed nullable so that a JSON null for
     * reservationId is kept and not rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "reservationId")

    override fun fromJson(reader: JsonReader): SlapiInventoryRequest? {
        reader.beginObject()
        var brand: String? = null
        var storeId: String? = null
        var inventoryIds: List<String>? = null
        var reservationId: String? = null
        var shoppingMode: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand", reader)
                1 -> storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId", "storeId", reader)
                2 -> inventoryIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inventoryIds", "inventoryIds", reader)
                // There is no null check here, so a JSON null and an absent key both leave
                // reservationId null.
                3 -> reservationId = nullableStringAdapter.fromJson(reader)
                4 -> shoppingMode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shoppingMode", "shoppingMode", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // For example, {"brand":"b","storeId":"s","inventoryIds":[]} throws missingProperty for
        // shoppingMode, while the empty inventoryIds list itself is accepted.
        return SlapiInventoryRequest(
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
            inventoryIds = inventoryIds ?: throw Util.missingProperty("inventoryIds", "inventoryIds", reader),
            reservationId = reservationId,
            shoppingMode = shoppingMode ?: throw Util.missingProperty("shoppingMode", "shoppingMode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiInventoryRequest?) {
        // Null input is refused here; a caller that needs nullable output must wrap this adapter
        // with nullSafe.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("storeId")
        stringAdapter.toJson(writer, value.storeId)
        writer.name("inventoryIds")
        listOfStringAdapter.toJson(writer, value.inventoryIds)
        writer.name("reservationId")
        nullableStringAdapter.toJson(writer, value.reservationId)
        writer.name("shoppingMode")
        stringAdapter.toJson(writer, value.shoppingMode)
        writer.endObject()
    }

    /**
     * 43 is the built length: 21 for the prefix, 21 for SlapiInventoryRequest and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SlapiInventoryRequest").append(')')
    }
}
