/*
 * Converts SlapiBasketItemDeleteRequest to and from a JSON object with the keys ClientId, Brand,
 * UserId, StoreId and ItemRowPosition. fromJson walks the object once and keeps each value in a
 * local, then builds the request only after the closing brace, failing if any key was absent.
 * toJson writes all five keys in the same order. One String adapter serves the four text fields,
 * and one Int adapter serves the row position.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class SlapiBasketItemDeleteRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlapiBasketItemDeleteRequest>() {
    /**
     * selectName returns a key's index in this list, so this order must match the branch numbers
     * in fromJson: ClientId is 0 and ItemRowPosition is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ClientId", "Brand", "UserId",
        "StoreId", "ItemRowPosition")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "ClientId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "ItemRowPosition")

    override fun fromJson(reader: JsonReader): SlapiBasketItemDeleteRequest {
        reader.beginObject()
        var clientId: String? = null
        var brand: String? = null
        var userId: String? = null
        var storeId: String? = null
        var itemRowPosition: Int? = null
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value, and an explicit null for any of the
            // five keys is rejected with a JsonDataException instead of being stored.
            when (reader.selectName(options)) {
                0 -> clientId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ClientId", "ClientId", reader)
                1 -> brand = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("Brand", "Brand", reader)
                2 -> userId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("UserId", "UserId", reader)
                3 -> storeId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("StoreId", "StoreId", reader)
                4 -> itemRowPosition = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ItemRowPosition", "ItemRowPosition", reader)
                -1 -> {
                    // Unknown keys are dropped by skipping both the name and its value, so extra
                    // fields in the input do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are only detected here, after endObject, so the error names the first
        // missing property in declaration order.
        return SlapiBasketItemDeleteRequest(
            ClientId = clientId ?: throw Util.missingProperty("ClientId", "ClientId", reader),
            Brand = brand ?: throw Util.missingProperty("Brand", "Brand", reader),
            UserId = userId ?: throw Util.missingProperty("UserId", "UserId", reader),
            StoreId = storeId ?: throw Util.missingProperty("StoreId", "StoreId", reader),
            ItemRowPosition = itemRowPosition ?: throw
                    Util.missingProperty("ItemRowPosition", "ItemRowPosition", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SlapiBasketItemDeleteRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ClientId")
        stringAdapter.toJson(writer, value_.ClientId)
        writer.name("Brand")
        stringAdapter.toJson(writer, value_.Brand)
        writer.name("UserId")
        stringAdapter.toJson(writer, value_.UserId)
        writer.name("StoreId")
        stringAdapter.toJson(writer, value_.StoreId)
        writer.name("ItemRowPosition")
        intAdapter.toJson(writer, value_.ItemRowPosition)
        writer.endObject()
    }

    /**
     * Capacity 50 is the exact length: the 21-character prefix, the 28-character type name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("SlapiBasketItemDeleteRequest").append(')')
        }
}
