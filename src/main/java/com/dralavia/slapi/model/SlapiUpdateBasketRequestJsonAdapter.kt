/*
 * Converts SlapiUpdateBasketRequest to and from a JSON object of five required string keys, all
 * served by a single String adapter. fromJson reads the object in one pass and skips unknown keys.
 * It throws unexpectedNull as soon as any key holds JSON null. Once the object closes, it throws
 * missingProperty for the first key never seen. toJson writes the five keys in declaration order
 * and refuses a null root value, so callers needing nullable values must wrap the adapter with
 * nullSafe.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiUpdateBasketRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlapiUpdateBasketRequest>() {
  /**
   * selectName indexes follow this order, 0 for "clientId" through 4 for "shoppingMode", and the
   * when branches in fromJson use those numbers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientId", "brand", "userToken",
      "basketId", "shoppingMode")

  /**
   * One instance serves all five fields even though it was requested with the name clientId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  override fun fromJson(reader: JsonReader): SlapiUpdateBasketRequest {
    var clientId: String? = null
    var brand: String? = null
    var userToken: String? = null
    var basketId: String? = null
    var shoppingMode: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             // .unexpectedNull() if it's null unexpectedly.
            clientId = stringAdapter.fromJson(reader)
            if (clientId == null) {
                throw Util.unexpectedNull("clientId", "clientId", reader)
            }
        }
        1 -> {
             // .unexpectedNull() if it's null unexpectedly.
            brand = stringAdapter.fromJson(reader)
            if (brand == null) {
                throw Util.unexpectedNull("brand", "brand", reader)
            }
        }
        // Unlike in SlapiTransferableBasketInfoRequest, userToken here is required, so a JSON null
        // for it fails.
        2 -> {
             // .unexpectedNull() if it's null unexpectedly.
            userToken = stringAdapter.fromJson(reader)
            if (userToken == null) {
                throw Util.unexpectedNull("userToken", "userToken", reader)
            }
        }
        3 -> {
             // .unexpectedNull() if it's null unexpectedly.
            basketId = stringAdapter.fromJson(reader)
            if (basketId == null) {
                throw Util.unexpectedNull("basketId", "basketId", reader)
            }
        }
        4 -> {
             // .unexpectedNull() if it's null unexpectedly.
            shoppingMode = stringAdapter.fromJson(reader)
            if (shoppingMode == null) {
                throw Util.unexpectedNull("shoppingMode", "shoppingMode", reader)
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
    // The first gap wins: {"clientId":"a","brand":"b"} throws missingProperty for userToken, since
    // it is checked before basketId and shoppingMode. The checks also let Kotlin smart-cast the
    // locals for the constructor call.
    if (clientId == null) {
        throw Util.missingProperty("clientId", "clientId", reader)
    } else if (brand == null) {
        throw Util.missingProperty("brand", "brand", reader)
    } else if (userToken == null) {
        throw Util.missingProperty("userToken", "userToken", reader)
    } else if (basketId == null) {
        throw Util.missingProperty("basketId", "basketId", reader)
    } else if (shoppingMode == null) {
        throw Util.missingProperty("shoppingMode", "shoppingMode", reader)
    }
    return SlapiUpdateBasketRequest(
        clientId = clientId,
        brand = brand,
        userToken = userToken,
        basketId = basketId,
        shoppingMode = shoppingMode,
    )
  }

  /**
   * Every property of the value is non-null, so the String adapter is never handed null while
   * writing.
   */
  override fun toJson(writer: JsonWriter, value: SlapiUpdateBasketRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    stringAdapter.toJson(writer, value.clientId)
    writer.name("brand")
    stringAdapter.toJson(writer, value.brand)
    writer.name("userToken")
    stringAdapter.toJson(writer, value.userToken)
    writer.name("basketId")
    stringAdapter.toJson(writer, value.basketId)
    writer.name("shoppingMode")
    stringAdapter.toJson(writer, value.shoppingMode)
    writer.endObject()
  }

  /**
   * 46 is the exact length: 21 for "GeneratedJsonAdapter(", 24 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(46) { // generated adapter class
		append("GeneratedJsonAdapter(") // generated adapter class
		append("SlapiUpdateBasketRequest") // DTO class
		append(')')
	}
}
