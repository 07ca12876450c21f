/*
 * Converts SlapiTransferBasketToStoreRequest to and from a JSON object keyed by camelCase names.
 * All five properties share a single string adapter. fromJson buffers each value in a local and
 * rejects an explicit null for every key except userToken. It reports missing keys once the object
 * is closed. toJson writes the keys in declaration order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

class SlapiTransferBasketToStoreRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SlapiTransferBasketToStoreRequest>() {
    /**
     * The index in this list is what selectName returns. userToken is 2, so branch 2 is the one
     * without a null check.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientId", "brand", "userToken", "basketId", "storeId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clientId")

    /**
     * Keys may arrive in any order, and a key seen twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): SlapiTransferBasketToStoreRequest {
        var clientId: String? = null
        var brand: String? = null
        var userToken: String? = null
        var basketId: String? = null
        var storeId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> clientId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("clientId", "clientId", reader)
                1 -> brand = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("brand", "brand", reader)
                2 -> userToken = stringAdapter.fromJson(reader)
                3 -> basketId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("basketId", "basketId", reader)
                4 -> storeId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("storeId", "storeId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name is still unread after selectName, so the name is skipped
                    // first and then its value, however deeply nested.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught here. For instance, {"clientId":"c","brand":"b"} fails on
        // basketId, the first required key not seen.
        return SlapiTransferBasketToStoreRequest(
            clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            userToken = userToken,
            basketId = basketId ?: throw Util.missingProperty("basketId", "basketId", reader),
            storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiTransferBasketToStoreRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("userToken")
        stringAdapter.toJson(writer, value.userToken)
        writer.name("basketId")
        stringAdapter.toJson(writer, value.basketId)
        writer.name("storeId")
        stringAdapter.toJson(writer, value.storeId)
        writer.endObject()
    }

    /**
     * 55 matches the built text: 21 prefix characters, 33 for the class name and 1 parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("SlapiTransferBasketToStoreRequest")
        append(')') }
}
