/*
 * Converts a postal code availability result to and from a JSON object. postalCode, brand,
 * storeCode and deliveryAvailable are required and may not be null, while municipality and state
 * may be missing or null. Keys are matched by their index in options and unknown keys are skipped.
 * Required fields are checked only after the whole object is read, so a missing one is reported as
 * a missing property rather than partway through the object.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiPostalCodeAvailabilityJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiPostalCodeAvailability>() {
    private val options = JsonReader.Options.of("postalCode", "brand", "storeCode", "deliveryAvailable", "municipality", "state")
    /**
     * This is the primitive boolean adapter; deliveryAvailable is held as Boolean? only while
     * reading, so an absent key can be told apart from false.
     */
    private val a0 = moshi.adapter(Boolean::class.javaPrimitiveType!!)
    private val a1 = moshi.adapter(String::class.java)

    override fun fromJson(reader: JsonReader): SlapiPostalCodeAvailability {
        var postalCode: String? = null
        var brand: String? = null
        var storeCode: String? = null
        var deliveryAvailable: Boolean? = null
        var municipality: String? = null
        var state: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> postalCode = a1.fromJson(reader) ?: throw Util.unexpectedNull("postalCode", "postalCode", reader)
                1 -> brand = a1.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand", reader)
                2 -> storeCode = a1.fromJson(reader) ?: throw Util.unexpectedNull("storeCode", "storeCode", reader)
                // A JSON null here throws at once, whereas an absent key stays null and is caught
                // by the missingProperty check when the result is built.
                3 -> deliveryAvailable = a0.fromJson(reader) ?: throw Util.unexpectedNull("deliveryAvailable", "deliveryAvailable", reader)
                4 -> municipality = a1.fromJson(reader)
                5 -> state = a1.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return SlapiPostalCodeAvailability(
            postalCode ?: throw Util.missingProperty("postalCode", "postalCode", reader),
            brand ?: throw Util.missingProperty("brand", "brand", reader),
            storeCode ?: throw Util.missingProperty("storeCode", "storeCode", reader),
            deliveryAvailable ?: throw Util.missingProperty("deliveryAvailable", "deliveryAvailable", reader),
            municipality,
            state,
        )
    }

    /**
     * Writes the six keys in a fixed order; a null value makes requireNotNull throw
     * IllegalArgumentException.
     */
    override fun toJson(writer: JsonWriter, value: SlapiPostalCodeAvailability?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("postalCode"); a1.toJson(writer, value.postalCode)
        writer.name("brand"); a1.toJson(writer, value.brand)
        writer.name("storeCode"); a1.toJson(writer, value.storeCode)
        writer.name("deliveryAvailable"); a0.toJson(writer, value.deliveryAvailable)
        writer.name("municipality"); a1.toJson(writer, value.municipality)
        writer.name("state"); a1.toJson(writer, value.state)
        writer.endObject()
    }
}
