/*
 * Reads and writes SlapiCreateAnonymousUser as a JSON object with the keys clientId and brand,
 * both handled by a single String adapter. fromJson accepts the keys in any order and skips
 * unknown ones, but throws if either key is missing or null. toJson emits both keys, clientId
 * first.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiCreateAnonymousUserJsonAdapter(moshi: Moshi) :
    JsonAdapter<SlapiCreateAnonymousUser>() {
  /**
   * Index 0 is clientId and 1 is brand, matching the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientId", "brand")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "clientId")

  public override fun fromJson(reader: JsonReader): SlapiCreateAnonymousUser {
    var clientId: String? = null
    var brand: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key with a null value fails here, while an absent key falls through to
        // missingProperty when the object is built.
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)
        1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SlapiCreateAnonymousUser(
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SlapiCreateAnonymousUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("brand")
    stringAdapter.toJson(writer, value_.brand)
    writer.endObject()
  }

  /**
   * Capacity 46 equals the 21 prefix characters, the 24-character type name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SlapiCreateAnonymousUser").append(')') }
}
