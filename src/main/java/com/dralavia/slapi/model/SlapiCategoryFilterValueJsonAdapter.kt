/*
 * Reads and writes SlapiCategoryFilterValue: name, value and type are required strings and hex is
 * optional. All four share one String adapter, and unknown keys are skipped.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiCategoryFilterValueJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiCategoryFilterValue>() {
    /**
     * Indexes 0 to 3 from selectName follow this order: name, value, hex, type.
     */
    private val options = JsonReader.Options.of("name", "value", "hex", "type")
    private val a0 = moshi.adapter(String::class.java)

    override fun fromJson(reader: JsonReader): SlapiCategoryFilterValue {
        var name: String? = null
        var value: String? = null
        var hex: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = a0.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> value = a0.fromJson(reader) ?: throw Util.unexpectedNull("value", "value", reader)
                // hex accepts null or absence and simply stays null, unlike the other three.
                2 -> hex = a0.fromJson(reader)
                3 -> type = a0.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Missing required keys throw missingProperty only after endObject, e.g. an object with
        // only name and hex fails on value.
        return SlapiCategoryFilterValue(
            name ?: throw Util.missingProperty("name", "name", reader),
            value ?: throw Util.missingProperty("value", "value", reader),
            hex,
            type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiCategoryFilterValue?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("name"); a0.toJson(writer, value.name)
        writer.name("value"); a0.toJson(writer, value.value)
        // hex is written even when null; whether the key then appears depends on the writer's null
        // serialization setting.
        writer.name("hex"); a0.toJson(writer, value.hex)
        writer.name("type"); a0.toJson(writer, value.type)
        writer.endObject()
    }
}
