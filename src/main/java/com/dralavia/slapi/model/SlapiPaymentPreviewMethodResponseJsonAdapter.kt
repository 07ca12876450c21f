/*
 * Reads and writes SlapiPaymentPreviewMethodResponse as a JSON object with the keys paymentMethods
 * and logos. fromJson collects each key into a local as it appears, in any order, and skips
 * unknown keys before constructing the response. Each element of paymentMethods is decoded by
 * whatever adapter the given Moshi instance supplies for SlapiPaymentPreviewMethod. toJson writes
 * both keys in a fixed order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SlapiPaymentPreviewMethodResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlapiPaymentPreviewMethodResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("paymentMethods", "logos")

  private val listOfSlapiPaymentPreviewMethodAdapter: JsonAdapter<List<SlapiPaymentPreviewMethod>> =
      moshi.adapter<List<SlapiPaymentPreviewMethod>>(Types.newParameterizedType(List::class.java,
      SlapiPaymentPreviewMethod::class.java), emptySet(), "paymentMethods")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "logos")

  override fun fromJson(reader: JsonReader): SlapiPaymentPreviewMethodResponse {
    var paymentMethods: List<SlapiPaymentPreviewMethod>? = null
    var logos: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once, while a missing key only fails after the loop, so both
        // are rejected but with different messages; an empty array is accepted.
        0 -> paymentMethods = listOfSlapiPaymentPreviewMethodAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("paymentMethods", "paymentMethods", reader)
        1 -> logos = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SlapiPaymentPreviewMethodResponse(
        paymentMethods = paymentMethods ?: throw Util.missingProperty("paymentMethods",
            "paymentMethods", reader),
        logos = logos,
    )
  }

  override fun toJson(writer: JsonWriter, value: SlapiPaymentPreviewMethodResponse?) {
    // A null top-level value is rejected; a caller holding a nullable response wraps this adapter
    // with nullSafe(), as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentMethods")
    listOfSlapiPaymentPreviewMethodAdapter.toJson(writer, value.paymentMethods)
    writer.name("logos")
    nullableListOfStringAdapter.toJson(writer, value.logos)
    writer.endObject()
  }

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("SlapiPaymentPreviewMethodResponse").append(')') }
}
