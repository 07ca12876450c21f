/*
 * Serializes SlapiRequestUserVerification as a JSON object with six keys and parses it back. The
 * required strings brand, clientId, userToken and email share one String adapter; name uses a
 * nullable String adapter and termsAccepted a nullable Boolean adapter. fromJson accepts keys in
 * any order, skips unknown ones and keeps the last value of a repeated key. It checks the required
 * fields only after endObject.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiRequestUserVerificationJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiRequestUserVerification>() {
    /**
     * selectName returns these positions, which must stay in step with branches 0 to 5 below.
     */
    private val options = JsonReader.Options.of(
        "brand", "clientId", "userToken", "email", "name", "termsAccepted",
    )
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "brand")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "name")
    /**
     * javaObjectType requests the boxed Boolean type, matching the nullable termsAccepted field
     * rather than a primitive boolean.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "termsAccepted")

    override fun fromJson(reader: JsonReader): SlapiRequestUserVerification {
        reader.beginObject()
        var brand: String? = null
        var clientId: String? = null
        var userToken: String? = null
        var email: String? = null
        var name: String? = null
        var termsAccepted: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> brand = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("brand", "brand", reader)
                1 -> clientId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("clientId", "clientId", reader)
                2 -> userToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userToken", "userToken", reader)
                3 -> email = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("email", "email", reader)
                4 -> name = nullableStringAdapter.fromJson(reader)
                // An absent termsAccepted and an explicit null both yield null, so the parsed
                // object cannot tell them apart.
                5 -> termsAccepted = nullableBooleanAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // For example, {"brand":"b","clientId":"c","userToken":"t"} passes the scan but throws
        // here for email, the first missing required field in this order.
        return SlapiRequestUserVerification(
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
            userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            name = name,
            termsAccepted = termsAccepted,
        )
    }

    /**
     * A null value throws before beginObject, so nothing is written for it.
     */
    override fun toJson(writer: JsonWriter, value: SlapiRequestUserVerification?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("clientId")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("userToken")
        stringAdapter.toJson(writer, value.userToken)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("termsAccepted")
        nullableBooleanAdapter.toJson(writer, value.termsAccepted)
        writer.endObject()
    }

    /**
     * 50 is 21, plus 28 for the type name, plus one for the closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("SlapiRequestUserVerification").append(')')
    }
}
