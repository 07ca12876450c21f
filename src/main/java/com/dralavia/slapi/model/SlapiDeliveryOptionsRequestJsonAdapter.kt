/*
 * Reads and writes SlapiDeliveryOptionsRequest as a flat JSON object of eleven keys. Four adapters
 * from the Moshi instance are shared by type: a non-null string adapter for the five required
 * strings, a nullable string adapter for email, phone and deliverySessionId, one for the nested
 * address, and a boxed Boolean adapter for the two flags. fromJson fills locals in any key order
 * and checks required fields only after the object ends. toJson writes keys in declaration order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiDeliveryOptionsRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlapiDeliveryOptionsRequest>() {
    /**
     * Each name's position is the index selectName returns, so inserting or reordering a name
     * means renumbering the when branches; for example, address sits at 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "clientId",
        "brand",
        "userToken",
        "basketId",
        "storeId",
        "email",
        "phone",
        "address",
        "deliverySessionId",
        "saveDeliveryAddress",
        "prefillWidgetAddress",
    )
    /**
     * The third argument only labels lookup errors, and the resulting adapter is reused for every
     * field of the same type, not just clientId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "clientId")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "email")
    private val nullableSlapiDeliveryAddressAdapter: JsonAdapter<SlapiDeliveryAddress?> =
        moshi.adapter(SlapiDeliveryAddress::class.java, emptySet(), "address")
    /**
     * javaObjectType requests the boxed Boolean adapter, which can return null, instead of the
     * primitive one, which would reject a JSON null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "saveDeliveryAddress")

    override fun fromJson(reader: JsonReader): SlapiDeliveryOptionsRequest {
        var clientId: String? = null
        var brand: String? = null
        var userToken: String? = null
        var basketId: String? = null
        var storeId: String? = null
        var email: String? = null
        var phone: String? = null
        var address: SlapiDeliveryAddress? = null
        var deliverySessionId: String? = null
        var saveDeliveryAddress: Boolean? = null
        var prefillWidgetAddress: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unread, so the name and its value are
                    // skipped, and unknown keys never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // For a required string, a JSON null fails right away with unexpectedNull, while a
                // missing key is only detected after endObject.
                0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId", "clientId", reader)
                1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand", reader)
                2 -> userToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userToken", "userToken", reader)
                3 -> basketId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basketId", "basketId", reader)
                4 -> storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId", "storeId", reader)
                // Optional fields accept a string or null, and an absent key leaves them null.
                5 -> email = nullableStringAdapter.fromJson(reader)
                6 -> phone = nullableStringAdapter.fromJson(reader)
                7 -> address = nullableSlapiDeliveryAddressAdapter.fromJson(reader)
                8 -> deliverySessionId = nullableStringAdapter.fromJson(reader)
                // Reading {"saveDeliveryAddress": null} leaves the flag null, which is distinct
                // from false.
                9 -> saveDeliveryAddress = nullableBooleanAdapter.fromJson(reader)
                10 -> prefillWidgetAddress = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // missingProperty throws for the first absent required key in parameter order; for
        // example, with clientId present but brand absent, the error names brand even if storeId
        // is also absent.
        return SlapiDeliveryOptionsRequest(
            clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
            basketId = basketId ?: throw Util.missingProperty("basketId", "basketId", reader),
            storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
            email = email,
            phone = phone,
            address = address,
            deliverySessionId = deliverySessionId,
            saveDeliveryAddress = saveDeliveryAddress,
            prefillWidgetAddress = prefillWidgetAddress,
        )
    }

    /**
     * Null fields are passed to their nullable adapters, and whether the key then appears depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SlapiDeliveryOptionsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("userToken")
        stringAdapter.toJson(writer, value_.userToken)
        writer.name("basketId")
        stringAdapter.toJson(writer, value_.basketId)
        writer.name("storeId")
        stringAdapter.toJson(writer, value_.storeId)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("address")
        nullableSlapiDeliveryAddressAdapter.toJson(writer, value_.address)
        writer.name("deliverySessionId")
        nullableStringAdapter.toJson(writer, value_.deliverySessionId)
        writer.name("saveDeliveryAddress")
        nullableBooleanAdapter.toJson(writer, value_.saveDeliveryAddress)
        writer.name("prefillWidgetAddress")
        nullableBooleanAdapter.toJson(writer, value_.prefillWidgetAddress)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("SlapiDeliveryOptionsRequest").append(')')
    }
}
