/*
 * Reads and writes SlapiOrderAddress as a JSON object with seven optional string properties, using
 * one nullable string adapter for all of them. fromJson collects each recognized key into a local
 * variable, leaves absent keys as null and drops unknown keys. toJson always writes all seven
 * names and emits JSON null for null fields, so its output never omits a key.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SlapiOrderAddressJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiOrderAddress>() {
    private val options: JsonReader.Options = JsonReader.Options.of("addressLine1", "addressLine2",
        "postalCode", "city", "countryCode", "stateCode", "country")

    /**
     * All seven fields share this adapter, and a JSON null value is accepted and stored as null
     * rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "addressLine1")

    override fun fromJson(reader: JsonReader): SlapiOrderAddress? {
        var addressLine1: String? = null
        var addressLine2: String? = null
        var postalCode: String? = null
        var city: String? = null
        var countryCode: String? = null
        var stateCode: String? = null
        var country: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Option indexes follow the order of the options list, from 0 for addressLine1 to
                // 6 for country, so reordering that list means renumbering these branches.
                0 -> addressLine1 = nullableStringAdapter.fromJson(reader)
                1 -> addressLine2 = nullableStringAdapter.fromJson(reader)
                2 -> postalCode = nullableStringAdapter.fromJson(reader)
                3 -> city = nullableStringAdapter.fromJson(reader)
                4 -> countryCode = nullableStringAdapter.fromJson(reader)
                5 -> stateCode = nullableStringAdapter.fromJson(reader)
                6 -> country = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The arguments are passed by position, so they must stay in the constructor's parameter
        // order. An empty object {} yields an address with all seven fields null.
        return SlapiOrderAddress(addressLine1, addressLine2, postalCode, city, countryCode, stateCode, country)
    }

    override fun toJson(writer: JsonWriter, value: SlapiOrderAddress?) {
        // A null address is rejected here, so writing nullable values needs the nullSafe wrapper
        // named in the message.
        val v = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("addressLine1")
        nullableStringAdapter.toJson(writer, v.addressLine1)
        writer.name("addressLine2")
        nullableStringAdapter.toJson(writer, v.addressLine2)
        writer.name("postalCode")
        nullableStringAdapter.toJson(writer, v.postalCode)
        writer.name("city")
        nullableStringAdapter.toJson(writer, v.city)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, v.countryCode)
        writer.name("stateCode")
        nullableStringAdapter.toJson(writer, v.stateCode)
        writer.name("country")
        nullableStringAdapter.toJson(writer, v.country)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(39)
        .append("GeneratedJsonAdapter").append('(').append("SlapiOrderAddress").append(')')
        .toString()
}
