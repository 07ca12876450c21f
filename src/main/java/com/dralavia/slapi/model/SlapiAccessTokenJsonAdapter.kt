/*
 * Reads and writes SlapiAccessToken JSON with Moshi's streaming reader and writer. fromJson
 * matches each key against a fixed option table and stores it in one local per property. It builds
 * the object only after the closing brace, so the order of keys does not matter. toJson writes the
 * seven keys back in table order. One String adapter, taken from the Moshi instance at
 * construction, serves every field.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Slapi JSON adapter
 */
class SlapiAccessTokenJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiAccessToken>() {
  /**
   * The index order here must match the when branches in fromJson. selectName returns 0 for
   * token_type up to 6 for access_token, and -1 for any key not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token_type",
      "expires_in", "ext_expires_in", "expires_on", "not_before", "resource", "access_token")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "tokenType")

  /**
   * A key given twice keeps its last value, because each pass just reassigns the local. A present
   * key holding JSON null fails at once inside the loop. An absent key fails only after endObject,
   * checked in the argument order below, so {} reports token_type first.
   */
  override fun fromJson(reader: JsonReader): SlapiAccessToken {
    var tokenType: String? = null
    var expiresIn: String? = null
    var extExpiresIn: String? = null
    var expiresOn: String? = null
    var notBefore: String? = null
    var resource: String? = null
    var accessToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType",
            "token_type", reader)
        1 -> expiresIn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
            "expires_in", reader)
        2 -> extExpiresIn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extExpiresIn",
            "ext_expires_in", reader)
        3 -> expiresOn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresOn",
            "expires_on", reader)
        4 -> notBefore = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notBefore",
            "not_before", reader)
        5 -> resource = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resource",
            "resource", reader)
        6 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "access_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread. Skipping the name and then its whole
          // value, with a nested object or array counted as one value, puts the loop on the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SlapiAccessToken(
      tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
      expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
      extExpiresIn = extExpiresIn ?: throw Util.missingProperty("extExpiresIn", "ext_expires_in", reader),
      expiresOn = expiresOn ?: throw Util.missingProperty("expiresOn", "expires_on", reader),
      notBefore = notBefore ?: throw Util.missingProperty("notBefore", "not_before", reader),
      resource = resource ?: throw Util.missingProperty("resource", "resource", reader),
      accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader)
    )
  }

  /**
   * A null value throws instead of being written as JSON null, so a nullable slot needs this
   * adapter wrapped first.
   */
  override fun toJson(writer: JsonWriter, value_: SlapiAccessToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token_type")
    stringAdapter.toJson(writer, value_.tokenType)
    writer.name("expires_in")
    stringAdapter.toJson(writer, value_.expiresIn)
    writer.name("ext_expires_in")
    stringAdapter.toJson(writer, value_.extExpiresIn)
    writer.name("expires_on")
    stringAdapter.toJson(writer, value_.expiresOn)
    writer.name("not_before")
    stringAdapter.toJson(writer, value_.notBefore)
    writer.name("resource")
    stringAdapter.toJson(writer, value_.resource)
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.endObject()
  }

  /**
   * Capacity 38 is the exact result length: 21 characters for the prefix, 16 for SlapiAccessToken
   * and 1 for the parenthesis.
   */
  override fun toString(): String = StringBuilder(38).apply {
    append("GeneratedJsonAdapter(").append("SlapiAccessToken").append(')')
  }.toString()
}
