/*
 * Reads and writes SlapiCategory, whose required name and code sit beside an optional
 * subCategories list of the same type, so a category tree can nest to any depth.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SlapiCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiCategory>() {
    private val options = JsonReader.Options.of("name", "code", "subCategories")
    /**
     * The list element type is SlapiCategory itself, so nested categories are parsed through
     * whatever SlapiCategory adapter Moshi supplies.
     */
    private val a0 = moshi.adapter<List<SlapiCategory>>(Types.newParameterizedType(List::class.java, SlapiCategory::class.java))
    private val a1 = moshi.adapter(String::class.java)

    override fun fromJson(reader: JsonReader): SlapiCategory {
        var name: String? = null
        var code: String? = null
        var subCategories: List<SlapiCategory>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = a1.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> code = a1.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                // Absent or null subCategories stays null rather than becoming an empty list.
                2 -> subCategories = a0.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // name and code throw missingProperty if never seen; subCategories passes through as read.
        return SlapiCategory(
            name ?: throw Util.missingProperty("name", "name", reader),
            code ?: throw Util.missingProperty("code", "code", reader),
            subCategories,
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiCategory?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("name"); a1.toJson(writer, value.name)
        writer.name("code"); a1.toJson(writer, value.code)
        // subCategories is written even when null, so for leaf categories the writer's null
        // setting decides whether the key is nulled or dropped.
        writer.name("subCategories"); a0.toJson(writer, value.subCategories)
        writer.endObject()
    }
}
