/*
 * Converts SlapiBasketItemUpdateRequest to and from a JSON object whose six PascalCase keys differ
 * from the camelCase property names. All six values are required and non-null. fromJson rejects
 * explicit nulls as they arrive and rejects absent keys after the closing brace. toJson writes the
 * keys back in the same order. The four text fields share one String adapter, and the flag and the
 * row position use primitive Boolean and Int adapters.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class SlapiBasketItemUpdateRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlapiBasketItemUpdateRequest>() {
    /**
     * The when branches in fromJson rely on this order, so IsPaused is index 4 and ItemRowPosition
     * is index 5. Keys are matched exactly, so a lowercase isPaused would count as unknown and be
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ClientId", "Brand", "UserId",
        "StoreId", "IsPaused", "ItemRowPosition")

    /**
     * The last argument names the property only in error messages raised while Moshi builds the
     * adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "clientId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "isPaused")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "itemRowPosition")

    override fun fromJson(reader: JsonReader): SlapiBasketItemUpdateRequest {
        reader.beginObject()
        var clientId: String? = null
        var brand: String? = null
        var userId: String? = null
        var storeId: String? = null
        var isPaused: Boolean? = null
        var itemRowPosition: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Util errors take the Kotlin name first and then the JSON key, so a null ClientId
                // is reported as property clientId at key ClientId.
                0 -> clientId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("clientId", "ClientId", reader)
                1 -> brand = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("brand", "Brand", reader)
                2 -> userId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userId", "UserId", reader)
                3 -> storeId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("storeId", "StoreId", reader)
                4 -> isPaused = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isPaused", "IsPaused", reader)
                5 -> itemRowPosition = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("itemRowPosition", "ItemRowPosition", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are checked in declaration order, so if both IsPaused and ItemRowPosition
        // are missing, the error names isPaused.
        return SlapiBasketItemUpdateRequest(
            clientId = clientId ?: throw Util.missingProperty("clientId", "ClientId", reader),
            brand = brand ?: throw Util.missingProperty("brand", "Brand", reader),
            userId = userId ?: throw Util.missingProperty("userId", "UserId", reader),
            storeId = storeId ?: throw Util.missingProperty("storeId", "StoreId", reader),
            isPaused = isPaused ?: throw Util.missingProperty("isPaused", "IsPaused", reader),
            itemRowPosition = itemRowPosition ?: throw
                    Util.missingProperty("itemRowPosition", "ItemRowPosition", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SlapiBasketItemUpdateRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys written are the @Json names, the same ones fromJson matches, so output written
        // here reads back through this adapter.
        writer.beginObject()
        writer.name("ClientId")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("Brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("UserId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("StoreId")
        stringAdapter.toJson(writer, value_.storeId)
        writer.name("IsPaused")
        booleanAdapter.toJson(writer, value_.isPaused)
        writer.name("ItemRowPosition")
        intAdapter.toJson(writer, value_.itemRowPosition)
        writer.endObject()
    }

    /**
     * Capacity 50 is the exact length: 21 prefix characters, the 28-character type name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("SlapiBasketItemUpdateRequest").append(')')
        }
}
