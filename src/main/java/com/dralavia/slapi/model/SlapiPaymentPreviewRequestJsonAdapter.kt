/*
 * Serializes SlapiPaymentPreviewRequest as a JSON object with twelve keys and parses it back.
 * fromJson walks the keys in any order, stores each in a nullable local and skips unknown keys.
 * Once the object is closed, it requires the five identifier strings and the items list and passes
 * the six optional values through as they are, null included. Items and address are delegated to
 * the adapters Moshi supplies for SlapiPaymentItem and SlapiDeliveryAddress. toJson mirrors this,
 * writing every key in the order of the options list.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SlapiPaymentPreviewRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlapiPaymentPreviewRequest>() {
  /**
   * selectName maps these twelve keys to 0 through 11 in this order, and the branches in fromJson
   * depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientId", "brand", "userToken",
      "basketId", "storeId", "items", "email", "phone", "name", "address", "deliverySessionId",
      "deliveryType")

  /**
   * This one String adapter serves all five required string fields; nullableStringAdapter below
   * serves the five optional ones.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "clientId")

  private val listOfSlapiPaymentItemAdapter: JsonAdapter<List<SlapiPaymentItem>> =
      moshi.adapter<List<SlapiPaymentItem>>(Types.newParameterizedType(List::class.java,
      SlapiPaymentItem::class.java), emptySet(), "items")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "email")

  /**
   * Whatever adapter Moshi provides for SlapiDeliveryAddress decodes the nested object; a null or
   * absent address yields null.
   */
  private val nullableSlapiDeliveryAddressAdapter: JsonAdapter<SlapiDeliveryAddress?> =
      moshi.adapter<SlapiDeliveryAddress?>(SlapiDeliveryAddress::class.java, emptySet(), "address")

  override fun fromJson(reader: JsonReader): SlapiPaymentPreviewRequest {
    var clientId: String? = null
    var brand: String? = null
    var userToken: String? = null
    var basketId: String? = null
    var storeId: String? = null
    var items: List<SlapiPaymentItem>? = null
    var email: String? = null
    var phone: String? = null
    var name: String? = null
    var address: SlapiDeliveryAddress? = null
    var deliverySessionId: String? = null
    var deliveryType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)
        1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
            reader)
        2 -> userToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userToken",
            "userToken", reader)
        3 -> basketId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basketId",
            "basketId", reader)
        4 -> storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId",
            "storeId", reader)
        // An empty items array passes; only a JSON null here or a missing key fails.
        5 -> items = listOfSlapiPaymentItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
            "items", reader)
        // The six optional keys treat null and absence alike; a key given twice keeps its last
        // value.
        6 -> email = nullableStringAdapter.fromJson(reader)
        7 -> phone = nullableStringAdapter.fromJson(reader)
        8 -> name = nullableStringAdapter.fromJson(reader)
        9 -> address = nullableSlapiDeliveryAddressAdapter.fromJson(reader)
        10 -> deliverySessionId = nullableStringAdapter.fromJson(reader)
        11 -> deliveryType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required fields are reported one at a time in constructor order, so a body lacking
    // both userToken and items fails on userToken.
    return SlapiPaymentPreviewRequest(
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
        basketId = basketId ?: throw Util.missingProperty("basketId", "basketId", reader),
        storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader),
        email = email,
        phone = phone,
        name = name,
        address = address,
        deliverySessionId = deliverySessionId,
        deliveryType = deliveryType,
    )
  }

  override fun toJson(writer: JsonWriter, value: SlapiPaymentPreviewRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, optional ones included; a null optional value is emitted as null or
    // dropped, depending on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("clientId")
    stringAdapter.toJson(writer, value.clientId)
    writer.name("brand")
    stringAdapter.toJson(writer, value.brand)
    writer.name("userToken")
    stringAdapter.toJson(writer, value.userToken)
    writer.name("basketId")
    stringAdapter.toJson(writer, value.basketId)
    writer.name("storeId")
    stringAdapter.toJson(writer, value.storeId)
    writer.name("items")
    listOfSlapiPaymentItemAdapter.toJson(writer, value.items)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.phone)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("address")
    nullableSlapiDeliveryAddressAdapter.toJson(writer, value.address)
    writer.name("deliverySessionId")
    nullableStringAdapter.toJson(writer, value.deliverySessionId)
    writer.name("deliveryType")
    nullableStringAdapter.toJson(writer, value.deliveryType)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SlapiPaymentPreviewRequest").append(')') }
}
