/*
 * Reads and writes SlapiDeliveryAddress as JSON using Moshi. Every field is optional, so fromJson
 * never fails on a missing or null key: it fills whatever keys are present, skips unknown ones and
 * builds the address from the holders. toJson writes all eight keys in a fixed order through one
 * shared nullable string adapter. The key table, the when branches and the writer calls have to
 * stay in the same order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SlapiDeliveryAddressJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlapiDeliveryAddress>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "addressLine1",
            "addressLine2",
            "postalCode",
            "city",
            "countryCode",
            "stateCode",
            "country",
        )

    /**
     * A single nullable adapter handles all eight fields; the name passed is simply the first
     * field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The capacity is 42: 21 for the prefix, 20 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SlapiDeliveryAddress").append(')')
    }

    /**
     * Every holder starts as null, so an empty object {} yields an address with all eight fields
     * null.
     */
    override fun fromJson(reader: JsonReader): SlapiDeliveryAddress {
        var name: String? = null
        var addressLine1: String? = null
        var addressLine2: String? = null
        var postalCode: String? = null
        var city: String? = null
        var countryCode: String? = null
        var stateCode: String? = null
        var country: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // None of these branches throws on null, unlike the required fields in the other
            // adapters, because the class allows null everywhere.
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> addressLine1 = nullableStringAdapter.fromJson(reader)
                2 -> addressLine2 = nullableStringAdapter.fromJson(reader)
                3 -> postalCode = nullableStringAdapter.fromJson(reader)
                4 -> city = nullableStringAdapter.fromJson(reader)
                5 -> countryCode = nullableStringAdapter.fromJson(reader)
                6 -> stateCode = nullableStringAdapter.fromJson(reader)
                // A repeated key keeps only its last value, including a later explicit null.
                7 -> country = nullableStringAdapter.fromJson(reader)
                -1 ->
                    {
                        // Skipping both the name and the value keeps the reader aligned for the
                        // next key.
                        reader.skipName()
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // No missing-property checks are needed, since each constructor parameter accepts null.
        return SlapiDeliveryAddress(
            name = name,
            addressLine1 = addressLine1,
            addressLine2 = addressLine2,
            postalCode = postalCode,
            city = city,
            countryCode = countryCode,
            stateCode = stateCode,
            country = country,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SlapiDeliveryAddress?,
    ) {
        // A null address object cannot be written directly; a nullable use must go through
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("addressLine1")
        nullableStringAdapter.toJson(writer, value.addressLine1)
        writer.name("addressLine2")
        nullableStringAdapter.toJson(writer, value.addressLine2)
        writer.name("postalCode")
        nullableStringAdapter.toJson(writer, value.postalCode)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value.countryCode)
        writer.name("stateCode")
        nullableStringAdapter.toJson(writer, value.stateCode)
        writer.name("country")
        // Null fields are written through the nullable adapter, so whether they are kept depends
        // on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.country)
        writer.endObject()
    }
}
