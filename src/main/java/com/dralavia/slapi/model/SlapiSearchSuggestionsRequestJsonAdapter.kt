/*
 * Converts a SlapiSearchSuggestionsRequest to and from a JSON object with five string fields.
 * fromJson matches each name against options by index, keeps each value in a local, skips unknown
 * names, and builds the request only after the object closes. It throws if any field is missing or
 * null. toJson writes all five fields in a fixed order. Both directions share one String adapter.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SlapiSearchSuggestionsRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlapiSearchSuggestionsRequest>() {
  /**
   * fromJson's when cases 0 to 4 follow the order of this list, so reordering these names would
   * put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientId", "brand", "countryCode",
      "storeId", "term")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  public override fun fromJson(reader: JsonReader): SlapiSearchSuggestionsRequest {
    var clientId: String? = null
    var brand: String? = null
    var countryCode: String? = null
    var storeId: String? = null
    var term: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once rather than counting as a missing field. A
        // repeated name overwrites the earlier value, so the last one wins.
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("clientId", "clientId", reader)
        1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
            reader)
        2 -> countryCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("countryCode", "countryCode", reader)
        3 -> storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId",
            "storeId", reader)
        4 -> term = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("term", "term",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must also be skipped so that the reader stops at the next name and not
          // inside an unknown nested value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object has been fully consumed by now, so any field whose name never appeared throws
    // missingProperty, whatever its position.
    return SlapiSearchSuggestionsRequest(
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode",
            reader),
        storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
        term = term ?: throw Util.missingProperty("term", "term", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: SlapiSearchSuggestionsRequest?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    stringAdapter.toJson(writer, `value`.clientId)
    writer.name("brand")
    stringAdapter.toJson(writer, `value`.brand)
    writer.name("countryCode")
    stringAdapter.toJson(writer, `value`.countryCode)
    writer.name("storeId")
    stringAdapter.toJson(writer, `value`.storeId)
    writer.name("term")
    stringAdapter.toJson(writer, `value`.term)
    writer.endObject()
  }

  /**
   * The 51 matches the text length exactly: 21 for "GeneratedJsonAdapter(", 29 for the class name
   * and 1 for ")".
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SlapiSearchSuggestionsRequest").append(')')
  }
}
