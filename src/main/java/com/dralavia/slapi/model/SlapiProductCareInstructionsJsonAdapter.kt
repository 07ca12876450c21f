/*
 * Converts care instructions to and from a JSON object of five optional strings: washing,
 * dryCleaning, ironing, bleach and drying. Any field may be absent or null, so reading never fails
 * on a missing key, and an empty object gives instructions with all five null. Unknown keys are
 * skipped, and one String adapter serves every field.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SlapiProductCareInstructionsJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiProductCareInstructions>() {
    /**
     * The order fixes the index selectName returns, so a key added here needs a matching branch
     * below.
     */
    private val options = JsonReader.Options.of("washing", "dryCleaning", "ironing", "bleach", "drying")
    private val a0 = moshi.adapter(String::class.java)

    override fun fromJson(reader: JsonReader): SlapiProductCareInstructions {
        var washing: String? = null
        var dryCleaning: String? = null
        var ironing: String? = null
        var bleach: String? = null
        var drying: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> washing = a0.fromJson(reader)
                1 -> dryCleaning = a0.fromJson(reader)
                2 -> ironing = a0.fromJson(reader)
                3 -> bleach = a0.fromJson(reader)
                4 -> drying = a0.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return SlapiProductCareInstructions(
            washing,
            dryCleaning,
            ironing,
            bleach,
            drying,
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiProductCareInstructions?) {
        // Only a null instructions object is rejected; its null fields go to the String adapter as
        // they are.
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("washing"); a0.toJson(writer, value.washing)
        writer.name("dryCleaning"); a0.toJson(writer, value.dryCleaning)
        writer.name("ironing"); a0.toJson(writer, value.ironing)
        writer.name("bleach"); a0.toJson(writer, value.bleach)
        writer.name("drying"); a0.toJson(writer, value.drying)
        writer.endObject()
    }
}
