/*
 * Converts SlapiExploreSectionButton to and from a JSON object with keys title, link and type.
 * init gets two String adapters from Moshi: one used as nullable for title and type, and one for
 * the required link. fromJson maps each key by its position in options, skips unknown keys, and
 * builds the button once the object closes. toJson writes the three keys in the same order. Only
 * link is enforced: a JSON null fails at once, and a missing key fails after endObject.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SlapiExploreSectionButtonJsonAdapter(
moshi: Moshi,
): JsonAdapter<SlapiExploreSectionButton>() {
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<kotlin.String?>
    private val stringAdapter: JsonAdapter<kotlin.String>
    override fun toString(): String {
        return buildString(47) { append("GeneratedJsonAdapter(SlapiExploreSectionButton)") }
    }

    override fun fromJson(reader: JsonReader): SlapiExploreSectionButton {
        var result_0: kotlin.String? = null
        var result_1: kotlin.String? = null
        var result_2: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // 0 is title, 1 is link and 2 is type, matching Options.of in init; -1 marks a key to
            // skip.
            val index = reader.selectName(options)
            if (index != -1)
                when (index) {
                    0
                    -> {
                        result_0 = nullableStringAdapter.fromJson(reader)
                    }
                    1
                    -> {
                        result_1 = stringAdapter.fromJson(reader)
                           ?: throw Util.unexpectedNull("link", "link", reader)
                    }
                    2
                    -> {
                        result_2 = nullableStringAdapter.fromJson(reader)
                    }
                    else
                    -> {

                    }

                }
            else
            {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Example: {"title":"Go"} is read fully but then throws here, since result_1 was never
        // set; {"link":"x"} gives a button with a null title and type.
        return SlapiExploreSectionButton(title=result_0,link=result_1 ?: throw Util.missingProperty("link", "link",
            reader),type=result_2,)
    }

    override fun toJson(writer: JsonWriter, value_: SlapiExploreSectionButton?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    init {
        options=JsonReader.Options.of(
            "title",
            "link",
            "type",
        )
        nullableStringAdapter=moshi.adapter(
            kotlin.String::class.java, emptySet(), "title",
        )
        stringAdapter=moshi.adapter(
            kotlin.String::class.java, emptySet(), "link",
        )
    }
}
