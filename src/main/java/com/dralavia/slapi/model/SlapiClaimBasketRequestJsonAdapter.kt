/*
 * Reads and writes SlapiClaimBasketRequest JSON, where every field is a required string handled by
 * one shared String adapter. fromJson loops over the object's keys, skips unknown ones and rejects
 * explicit nulls at once. After endObject it reports the first absent field in declaration order,
 * then builds the request. toJson writes the four keys in that same order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiClaimBasketRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiClaimBasketRequest>() {

    /**
     * The order of these names sets the indexes 0..3 that fromJson matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "clientId",
        "brand",
        "userToken",
        "basketTransferSessionId"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "clientId")

    override fun fromJson(reader: JsonReader): SlapiClaimBasketRequest {
        reader.beginObject()

        var clientId: String? = null
        var brand: String? = null
        var userToken: String? = null
        var basketTransferSessionId: String? = null
        // selectName returns -1 for a name that is not in options, and that name's index
        // otherwise.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    clientId = stringAdapter.fromJson(reader)

                    // A JSON null such as "clientId":null fails here, before the remaining keys
                    // are read.
                    if (clientId == null) {
                        throw Util.unexpectedNull("clientId", "clientId", reader)
                    }
                }

                1 -> {
                    brand = stringAdapter.fromJson(reader)

                    if (brand == null) {
                        throw Util.unexpectedNull("brand", "brand", reader)
                    }
                }

                2 -> {
                    userToken = stringAdapter.fromJson(reader)

                    if (userToken == null) {
                        throw Util.unexpectedNull("userToken", "userToken", reader)
                    }
                }

                3 -> {
                    basketTransferSessionId = stringAdapter.fromJson(reader)

                    if (basketTransferSessionId == null) {
                        throw Util.unexpectedNull(
                            "basketTransferSessionId", "basketTransferSessionId", reader
                        )
                    }
                }
            }
        }
        reader.endObject()

        // The checks run in declaration order, so if clientId and brand are both absent, only
        // clientId is reported.
        if (clientId == null) {
            throw Util.missingProperty("clientId", "clientId", reader)
        }

        if (brand == null) {
            throw Util.missingProperty("brand", "brand", reader)
        }

        if (userToken == null) {
            throw Util.missingProperty("userToken", "userToken", reader)
        }

        if (basketTransferSessionId == null) {
            throw Util.missingProperty(
                "basketTransferSessionId", "basketTransferSessionId", reader
            )
        }

        return SlapiClaimBasketRequest(
            clientId, brand, userToken, basketTransferSessionId
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiClaimBasketRequest?) {
        // Rejects a null value outright; callers must wrap this adapter with nullSafe to write a
        // JSON null.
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

        writer.name("basketTransferSessionId")
        stringAdapter.toJson(writer, value.basketTransferSessionId)

        writer.endObject()
    }

    override fun toString(): String {
        // 45 is the 21-character prefix plus the 23-character class name plus the closing
        // parenthesis.
        return buildString(45) {
            append("GeneratedJsonAdapter(")
            append("SlapiClaimBasketRequest")
            append(')')
        }
    }
}
