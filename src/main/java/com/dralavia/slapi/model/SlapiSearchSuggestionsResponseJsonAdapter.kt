/*
 * Converts a SlapiSearchSuggestionsResponse to and from a JSON object with one required "items"
 * array of strings. Unknown names are skipped. A missing or null "items" throws.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SlapiSearchSuggestionsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlapiSearchSuggestionsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * The type is built as List<String> because a plain class literal would lose the element type.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "items")

  public override fun fromJson(reader: JsonReader): SlapiSearchSuggestionsResponse {
    var items: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array gives an empty list, while JSON null throws here.
        0 -> items = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This throws only when no "items" name appeared anywhere in the object.
    return SlapiSearchSuggestionsResponse(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: SlapiSearchSuggestionsResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfStringAdapter.toJson(writer, `value`.items)
    writer.endObject()
  }

  /**
   * 52 is 21 for "GeneratedJsonAdapter(", 30 for the class name and 1 for ")".
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("SlapiSearchSuggestionsResponse").append(')')
  }
}
