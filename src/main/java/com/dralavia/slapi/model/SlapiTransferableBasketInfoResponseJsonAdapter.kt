/*
 * Converts SlapiTransferableBasketInfoResponse to and from a JSON object with the required string
 * keys "qrCode" and "url", both served by one String adapter. fromJson rejects an explicit null as
 * soon as it is read and skips unknown keys. After the object closes, it reports the first
 * required key that never appeared. toJson writes both keys and throws on a null root value.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiTransferableBasketInfoResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlapiTransferableBasketInfoResponse>() {
  /**
   * Index 0 is "qrCode" and index 1 is "url", matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("qrCode", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "qrCode")

  override fun fromJson(reader: JsonReader): SlapiTransferableBasketInfoResponse {
    var qrCode: String? = null
    var url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             // .unexpectedNull() if it's null unexpectedly.
            qrCode = stringAdapter.fromJson(reader)
            if (qrCode == null) {
                throw Util.unexpectedNull("qrCode", "qrCode", reader)
            }
        }
        1 -> {
             // .unexpectedNull() if it's null unexpectedly.
            url = stringAdapter.fromJson(reader)
            if (url == null) {
                throw Util.unexpectedNull("url", "url", reader)
            }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"url":"x"} the loop ends with qrCode still null, so this throws missingProperty for
    // qrCode before url is checked.
    if (qrCode == null) {
        throw Util.missingProperty("qrCode", "qrCode", reader)
    } else if (url == null) {
        throw Util.missingProperty("url", "url", reader)
    }
    return SlapiTransferableBasketInfoResponse(
        qrCode = qrCode,
        url = url,
    )
  }

  override fun toJson(writer: JsonWriter, value: SlapiTransferableBasketInfoResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("qrCode")
    stringAdapter.toJson(writer, value.qrCode)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  /**
   * 57 is the exact length: 21 for "GeneratedJsonAdapter(", 35 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(57) { // generated adapter class
		append("GeneratedJsonAdapter(") // generated adapter class
		append("SlapiTransferableBasketInfoResponse") // DTO class
		append(')')
	}
}
