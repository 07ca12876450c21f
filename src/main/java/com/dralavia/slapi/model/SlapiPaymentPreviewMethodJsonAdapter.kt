/*
 * Converts SlapiPaymentPreviewMethod to and from a JSON object with the keys name, type and
 * brands, using Moshi. fromJson puts each known key into a local variable in whatever order the
 * keys arrive, skips unknown keys, then builds the object. It fails if name or type is absent or
 * null. toJson writes the three keys in a fixed order through the same child adapters.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SlapiPaymentPreviewMethodJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlapiPaymentPreviewMethod>() {
  /**
   * selectName returns a key's position in this list, so 0, 1 and 2 in fromJson mean name, type
   * and brands; reordering this list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "brands")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java, emptySet(),
      "name",
  )

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "brands")

  override fun fromJson(reader: JsonReader): SlapiPaymentPreviewMethod {
    var name: String? = null
    var type: String? = null
    var brands: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // A JSON null and an absent key both leave brands null; a key repeated in the input
        // overwrites its earlier value, as in every branch.
        2 -> brands = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SlapiPaymentPreviewMethod(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        brands = brands,
    )
  }

  override fun toJson(writer: JsonWriter, value: SlapiPaymentPreviewMethod?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("brands")
    nullableListOfStringAdapter.toJson(writer, value.brands)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SlapiPaymentPreviewMethod").append(')') }
}
