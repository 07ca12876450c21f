/*
 * Reads and writes SlapiCategoryFilter as a JSON object with title, type and values, all required.
 * fromJson accepts the names in any order and builds the model after the object closes; toJson
 * writes the three keys in a fixed order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SlapiCategoryFilterJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiCategoryFilter>() {
    /**
     * selectName returns the index in this list, so the order here must match the when branches
     * below.
     */
    private val options = JsonReader.Options.of("title", "type", "values")
    private val a0 = moshi.adapter<List<SlapiCategoryFilterValue>>(Types.newParameterizedType(List::class.java, SlapiCategoryFilterValue::class.java))
    private val a1 = moshi.adapter(String::class.java)

    override fun fromJson(reader: JsonReader): SlapiCategoryFilter {
        var title: String? = null
        var type: String? = null
        var values: List<SlapiCategoryFilterValue>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null fails at once with unexpectedNull; an unknown name returns -1,
            // and its name and value are skipped.
            when (reader.selectName(options)) {
                0 -> title = a1.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> type = a1.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> values = a0.fromJson(reader) ?: throw Util.unexpectedNull("values", "values", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // A key never seen fails with missingProperty, e.g. an object with only title and type has
        // no values.
        return SlapiCategoryFilter(
            title ?: throw Util.missingProperty("title", "title", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            values ?: throw Util.missingProperty("values", "values", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiCategoryFilter?) {
        // A null model is rejected; nullable writes need the nullSafe wrapper.
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("title"); a1.toJson(writer, value.title)
        writer.name("type"); a1.toJson(writer, value.type)
        writer.name("values"); a0.toJson(writer, value.values)
        writer.endObject()
    }
}
