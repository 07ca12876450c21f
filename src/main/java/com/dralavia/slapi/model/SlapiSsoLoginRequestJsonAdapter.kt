/*
 * Converts a SlapiSsoLoginRequest to and from a JSON object with three required string fields.
 * fromJson reads the names in any order into nullable locals. It skips unknown names and throws on
 * an explicit null or on any field that never appears. toJson rejects a null request and writes
 * brand, clientId and userToken in that order through one shared String adapter.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SlapiSsoLoginRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlapiSsoLoginRequest>() {
  /**
   * The indices 0, 1 and 2 here are the when cases in fromJson, so this order and those cases must
   * change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brand", "clientId", "userToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "brand")

  public override fun fromJson(reader: JsonReader): SlapiSsoLoginRequest {
    var brand: String? = null
    var clientId: String? = null
    var userToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null brand fails here with unexpectedNull, which is distinct from the missingProperty
        // error for an absent field.
        0 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
            reader)
        1 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)
        2 -> userToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userToken",
            "userToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next name or at the
          // end of the object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in constructor argument order, so when several fields are missing, the error
    // names brand first.
    return SlapiSsoLoginRequest(
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
        userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader)
    )
  }

  /**
   * The parameter is nullable to match JsonAdapter, but a null request throws; nullSafe() wraps
   * the adapter so that it writes JSON null instead.
   */
  public override fun toJson(writer: JsonWriter, `value`: SlapiSsoLoginRequest?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brand")
    stringAdapter.toJson(writer, `value`.brand)
    writer.name("clientId")
    stringAdapter.toJson(writer, `value`.clientId)
    writer.name("userToken")
    stringAdapter.toJson(writer, `value`.userToken)
    writer.endObject()
  }

  /**
   * 42 is 21 for "GeneratedJsonAdapter(", 20 for the class name and 1 for ")".
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SlapiSsoLoginRequest").append(')')
  }
}
