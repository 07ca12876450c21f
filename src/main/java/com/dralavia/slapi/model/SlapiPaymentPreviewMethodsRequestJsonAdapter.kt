/*
 * Maps SlapiPaymentPreviewMethodsRequest to and from a JSON object with six keys. fromJson reads
 * the keys in any order through selectName. The four string fields and amount go through non-null
 * adapters, and checkoutType goes through a nullable one. After endObject it checks that each
 * required field was seen and then calls the constructor. toJson writes the six keys in the order
 * of the options list.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

public class SlapiPaymentPreviewMethodsRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlapiPaymentPreviewMethodsRequest>() {
  /**
   * selectName returns 0 to 5 in this order, which the branches in fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientId", "brand", "countryCode",
      "currency", "amount", "checkoutType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java, emptySet(),
      "clientId",
  )

  /**
   * Built in the constructor, so a Moshi instance that cannot supply a BigDecimal adapter makes
   * construction of this class fail, not the first read.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter<BigDecimal>(
      BigDecimal::class.java, emptySet(), "amount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "checkoutType")

  override fun fromJson(reader: JsonReader): SlapiPaymentPreviewMethodsRequest {
    var clientId: String? = null
    var brand: String? = null
    var countryCode: String? = null
    var currency: String? = null
    var amount: BigDecimal? = null
    var checkoutType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)
        1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
            reader)
        2 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
            "countryCode", reader)
        3 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        // With {"amount":null} this branch throws at once; with an object that lacks amount, the
        // loop ends normally and the missingProperty check below throws instead.
        4 -> amount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount", reader)
        // An absent checkoutType and a JSON null both leave it null.
        5 -> checkoutType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in declaration order, so when several are missing the error
    // names clientId first.
    return SlapiPaymentPreviewMethodsRequest(
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        checkoutType = checkoutType,
    )
  }

  override fun toJson(writer: JsonWriter, value: SlapiPaymentPreviewMethodsRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    stringAdapter.toJson(writer, value.clientId)
    writer.name("brand")
    stringAdapter.toJson(writer, value.brand)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value.countryCode)
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("amount")
    bigDecimalAdapter.toJson(writer, value.amount)
    writer.name("checkoutType")
    nullableStringAdapter.toJson(writer, value.checkoutType)
    writer.endObject()
  }

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("SlapiPaymentPreviewMethodsRequest").append(')') }
}
