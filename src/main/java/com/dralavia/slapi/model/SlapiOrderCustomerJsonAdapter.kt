/*
 * Maps SlapiOrderCustomer to and from a JSON object with the keys userId, name, email and
 * deliveryAddress. Strings go through one shared nullable string adapter, and the nested address
 * goes to the adapter Moshi supplies for SlapiOrderAddress. All four properties are optional and
 * unknown keys are skipped. toJson writes every key, including those whose value is null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SlapiOrderCustomerJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiOrderCustomer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "name", "email", "deliveryAddress")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userId")
    private val nullableSlapiOrderAddressAdapter: JsonAdapter<SlapiOrderAddress?> =
        moshi.adapter(SlapiOrderAddress::class.java, emptySet(), "deliveryAddress")

    override fun fromJson(reader: JsonReader): SlapiOrderCustomer? {
        var userId: String? = null
        var name: String? = null
        var email: String? = null
        var deliveryAddress: SlapiOrderAddress? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> email = nullableStringAdapter.fromJson(reader)
                // The nested address adapter consumes the whole sub-object, or a JSON null.
                3 -> deliveryAddress = nullableSlapiOrderAddressAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The constructor takes deliveryAddress first, unlike the JSON key order, so these
        // positional arguments must match the class's parameters, not the options list.
        return SlapiOrderCustomer(deliveryAddress, userId, name, email)
    }

    override fun toJson(writer: JsonWriter, value: SlapiOrderCustomer?) {
        val v = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("userId")
        nullableStringAdapter.toJson(writer, v.userId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, v.name)
        writer.name("email")
        nullableStringAdapter.toJson(writer, v.email)
        writer.name("deliveryAddress")
        // A null address writes a JSON null value instead of leaving the key out.
        nullableSlapiOrderAddressAdapter.toJson(writer, v.deliveryAddress)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(40)
        .append("GeneratedJsonAdapter").append('(').append("SlapiOrderCustomer").append(')')
        .toString()
}
