/*
 * Converts SlapiGetPaymentMethodsRequest to and from JSON through Moshi. fromJson reads keys in
 * any order into local nullable variables, sends each to a child adapter chosen by the key's index
 * in options, and builds the data class only after the object closes. toJson writes all twelve
 * properties in declaration order through the same child adapters, which are resolved once from
 * the Moshi instance at construction.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SlapiGetPaymentMethodsRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlapiGetPaymentMethodsRequest>() {
  /**
   * The position of each name here is the index matched by fromJson's when branches, where -1
   * means any unlisted key. Reordering or inserting a name without renumbering those branches
   * would put values into the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientId", "brand",
      "userToken", "basketId", "storeId", "items", "email", "phone", "name", "address",
      "deliveryType", "deliverySessionId")

  /**
   * One adapter serves all seven required String properties; the name passed to Moshi only labels
   * lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  private val listOfSlapiPaymentItemAdapter:
      JsonAdapter<List<SlapiPaymentItem>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      SlapiPaymentItem::class.java), emptySet(), "items")

  /**
   * Used for the four optional String properties, where a JSON null leaves the value null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "phone")

  private val nullableSlapiDeliveryAddressAdapter: JsonAdapter<SlapiDeliveryAddress?> =
      moshi.adapter(SlapiDeliveryAddress::class.java, emptySet(), "address")

  /**
   * Every local starts null; a key that appears twice is read twice and the later value wins.
   */
  override fun fromJson(reader: JsonReader): SlapiGetPaymentMethodsRequest {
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
    var deliveryType: String? = null
    var deliverySessionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field throws at once via unexpectedNull, before the
        // rest of the object is read.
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
        5 -> items = listOfSlapiPaymentItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
            "items", reader)
        6 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        // Absent and explicit-null optional fields both end as null and cannot be told apart
        // afterwards.
        7 -> phone = nullableStringAdapter.fromJson(reader)
        8 -> name = nullableStringAdapter.fromJson(reader)
        9 -> address = nullableSlapiDeliveryAddressAdapter.fromJson(reader)
        10 -> deliveryType = nullableStringAdapter.fromJson(reader)
        11 -> deliverySessionId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value drops unknown keys, including nested objects or arrays,
          // without failing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field that was never seen throws missingProperty here. For example, JSON with
    // every key except email fails on the email argument after the whole object has been consumed.
    return SlapiGetPaymentMethodsRequest(
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
        basketId = basketId ?: throw Util.missingProperty("basketId", "basketId", reader),
        storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        phone = phone,
        name = name,
        address = address,
        deliveryType = deliveryType,
        deliverySessionId = deliverySessionId,
    )
  }

  /**
   * A null request is refused; output that may be null needs this adapter wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: SlapiGetPaymentMethodsRequest?) {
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
    writer.name("storeId")
    stringAdapter.toJson(writer, value.storeId)
    writer.name("items")
    listOfSlapiPaymentItemAdapter.toJson(writer, value.items)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    // Optional properties are always named and passed to their adapter even when null. The
    // writer's serializeNulls setting decides whether the key then appears with null or is
    // dropped.
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.phone)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("address")
    nullableSlapiDeliveryAddressAdapter.toJson(writer, value.address)
    writer.name("deliveryType")
    nullableStringAdapter.toJson(writer, value.deliveryType)
    writer.name("deliverySessionId")
    nullableStringAdapter.toJson(writer, value.deliverySessionId)
    writer.endObject()
  }

  /**
   * Capacity 51 is the exact result length: 21 prefix characters, 29 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SlapiGetPaymentMethodsRequest").append(')') }
}
