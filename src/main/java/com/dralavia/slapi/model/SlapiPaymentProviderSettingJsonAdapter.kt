/*
 * Reads and writes a payment provider setting as a JSON object with a required name and optional
 * enabledFrom and disabledAt strings, using one String adapter taken from the Moshi instance.
 * Reading takes fields in any order, skips unknown keys and checks for name only after the object
 * ends. Writing calls name for all three keys in a fixed order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiPaymentProviderSettingJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiPaymentProviderSetting>() {
    /**
     * The position of each key here is the number selectName returns, so this order must match the
     * when branches below.
     */
    private val options = JsonReader.Options.of("name", "enabledFrom", "disabledAt")
    private val a0 = moshi.adapter(String::class.java)

    override fun fromJson(reader: JsonReader): SlapiPaymentProviderSetting {
        var name: String? = null
        var enabledFrom: String? = null
        var disabledAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for name fails here at once, while an absent name fails when the
                // setting is built.
                0 -> name = a0.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> enabledFrom = a0.fromJson(reader)
                2 -> disabledAt = a0.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return SlapiPaymentProviderSetting(
            name ?: throw Util.missingProperty("name", "name", reader),
            enabledFrom,
            disabledAt,
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiPaymentProviderSetting?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("name"); a0.toJson(writer, value.name)
        writer.name("enabledFrom"); a0.toJson(writer, value.enabledFrom)
        writer.name("disabledAt"); a0.toJson(writer, value.disabledAt)
        writer.endObject()
    }
}
