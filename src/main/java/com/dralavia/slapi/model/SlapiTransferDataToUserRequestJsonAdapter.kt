/*
 * Maps SlapiTransferDataToUserRequest to and from a JSON object with seven camelCase keys.
 * fromJson walks the keys in whatever order they arrive and stores each in a nullable local. It
 * fails at once on an explicit null for any of the five required strings. After endObject the
 * locals are checked for absence and passed to the constructor. toJson writes every key in
 * declaration order, routing the two optional ones through the nullable string adapter.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

class SlapiTransferDataToUserRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SlapiTransferDataToUserRequest>() {
    /**
     * selectName returns the position in this list, from clientId at 0 to basketId at 6. Adding or
     * moving a name means updating the when branches to the same numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientId", "brand", "storeId", "countryCode", "senderUserToken", "destinationUserToken", "basketId")
    /**
     * Used for the five required strings, whose nulls the branches in fromJson turn into
     * unexpectedNull errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clientId")
    /**
     * Only senderUserToken and basketId use this adapter, so they alone accept an explicit null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "basketId")

    /**
     * Nothing is built until the whole object has been read, so an error for a key absent from the
     * JSON is raised only after endObject.
     */
    override fun fromJson(reader: JsonReader): SlapiTransferDataToUserRequest {
        var clientId: String? = null
        var brand: String? = null
        var storeId: String? = null
        var countryCode: String? = null
        var senderUserToken: String? = null
        var destinationUserToken: String? = null
        var basketId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> clientId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("clientId", "clientId", reader)
                1 -> brand = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("brand", "brand", reader)
                2 -> storeId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("storeId", "storeId", reader)
                3 -> countryCode = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("countryCode", "countryCode", reader)
                4 -> senderUserToken = nullableStringAdapter.fromJson(reader)
                5 -> destinationUserToken = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("destinationUserToken", "destinationUserToken", reader)
                // A later basketId:null overwrites an earlier string, since the last occurrence of
                // a key wins.
                6 -> basketId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: the name is still unread after selectName returns -1,
                    // and skipValue then discards the whole value, nested or not.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required field that was never seen throws missingProperty naming that field.
        // senderUserToken and basketId fall back to null instead.
        return SlapiTransferDataToUserRequest(
            clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
            countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
            senderUserToken = senderUserToken,
            destinationUserToken = destinationUserToken ?: throw Util.missingProperty("destinationUserToken", "destinationUserToken", reader),
            basketId = basketId
        )
    }

    /**
     * A null value throws NullPointerException rather than producing JSON null. Names are written
     * in one fixed order regardless of input order.
     */
    override fun toJson(writer: JsonWriter, value: SlapiTransferDataToUserRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("storeId")
        stringAdapter.toJson(writer, value.storeId)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("senderUserToken")
        nullableStringAdapter.toJson(writer, value.senderUserToken)
        writer.name("destinationUserToken")
        stringAdapter.toJson(writer, value.destinationUserToken)
        writer.name("basketId")
        nullableStringAdapter.toJson(writer, value.basketId)
        writer.endObject()
    }

    /**
     * 52 is the exact built length: 21 prefix characters, 30 for the class name and 1 parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("SlapiTransferDataToUserRequest")
        append(')') }
}
