/*
 * Converts SlapiSubmitAdditionalPaymentDetails to and from a JSON object through Moshi. fromJson
 * reads keys in any order and maps each one to an index through the options table. It stores each
 * value in a nullable local and builds the object only after the closing brace. toJson writes the
 * same four keys in one fixed order. The three string properties share one adapter, while
 * PaymentsDetailsRequest goes through a separate Map adapter.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.`internal`.Util

/**
 * Every property except UserToken must be present and non-null when parsing. Any of those missing
 * or null makes fromJson throw; UserToken may be null or absent.
 */
class SlapiSubmitAdditionalPaymentDetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SlapiSubmitAdditionalPaymentDetails>() {
    /**
     * The position of each name is the index selectName returns, so ClientId is 0 and
     * PaymentsDetailsRequest is 3. Reordering this list means renumbering the when branches in
     * fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ClientId", "Brand", "UserToken", "PaymentsDetailsRequest")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ClientId")
    /**
     * The wildcard Map type makes Moshi supply its generic map adapter, so the request body stays
     * an untyped map instead of a model class.
     */
    private val paymentsDetailsRequestAdapter: JsonAdapter<Map<*, *>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, Types.subtypeOf(Any::class.java), Types.subtypeOf(Any::class.java)), emptySet(), "PaymentsDetailsRequest")

    /**
     * Each local stays null until its key is read, so null here means not seen. A repeated key
     * overwrites the earlier value: {"Brand":"a","Brand":"b"} yields Brand b.
     */
    override fun fromJson(reader: JsonReader): SlapiSubmitAdditionalPaymentDetails {
        var clientId: String? = null
        var brand: String? = null
        var userToken: String? = null
        var paymentsDetailsRequest: Map<*, *>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> clientId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("ClientId", "ClientId", reader)
                1 -> brand = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("Brand", "Brand", reader)
                2 -> userToken = stringAdapter.fromJson(reader)
                3 -> paymentsDetailsRequest = paymentsDetailsRequestAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("PaymentsDetailsRequest", "PaymentsDetailsRequest", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName must consume it
                    // before skipValue drops its value, including a whole nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key sent with a null value has already failed above as unexpected. A key never seen,
        // other than UserToken, fails here as missing.
        return SlapiSubmitAdditionalPaymentDetails(
            ClientId = clientId ?: throw Util.missingProperty("ClientId", "ClientId", reader),
            Brand = brand ?: throw Util.missingProperty("Brand", "Brand", reader),
            UserToken = userToken,
            PaymentsDetailsRequest = paymentsDetailsRequest ?: throw
                Util.missingProperty("PaymentsDetailsRequest", "PaymentsDetailsRequest", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiSubmitAdditionalPaymentDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ClientId")
        stringAdapter.toJson(writer, value.ClientId)
        writer.name("Brand")
        stringAdapter.toJson(writer, value.Brand)
        writer.name("UserToken")
        stringAdapter.toJson(writer, value.UserToken)
        writer.name("PaymentsDetailsRequest")
        paymentsDetailsRequestAdapter.toJson(writer, value.PaymentsDetailsRequest)
        writer.endObject()
    }

    /**
     * 57 is the exact length of the built text: 21 characters of prefix, 35 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("SlapiSubmitAdditionalPaymentDetails")
        append(')') }
}
