/*
 * Converts SlapiTransferableBasketInfoRequest to and from a JSON object with six keys. One
 * non-null String adapter serves clientId, brand, basketId and action, a nullable one serves
 * userToken, and a list adapter serves checkoutItems. fromJson fills nullable locals in one pass
 * over the object and fails at once on an explicit JSON null for a required key. After the object
 * closes, it checks that every required key appeared. toJson writes all six keys in declaration
 * order and refuses a null root value.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SlapiTransferableBasketInfoRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlapiTransferableBasketInfoRequest>() {
  /**
   * The when branches in fromJson use each name's index here, 0 for "clientId" through 5 for
   * "checkoutItems", so any reordering must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientId", "brand", "basketId",
      "userToken", "action", "checkoutItems")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userToken")

  /**
   * Built from a parameterized List<SlapiTransferableItem> type, so each element is read and
   * written through the element type's own adapter.
   */
  private val listOfSlapiTransferableItemAdapter:
      JsonAdapter<List<SlapiTransferableItem>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      SlapiTransferableItem::class.java), emptySet(), "checkoutItems")

  override fun fromJson(reader: JsonReader): SlapiTransferableBasketInfoRequest {
    // Locals start null so a key that never appears can be told apart after the loop; a repeated
    // key overwrites the earlier value.
    var clientId: String? = null
    var brand: String? = null
    var basketId: String? = null
    var userToken: String? = null
    var action: String? = null
    var checkoutItems: List<SlapiTransferableItem>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             // .unexpectedNull() if it's null unexpectedly.
            clientId = stringAdapter.fromJson(reader)
            // An explicit JSON null for a required key fails here with unexpectedNull, separately
            // from the missing-key check after the loop.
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
        2 -> {
             // .unexpectedNull() if it's null unexpectedly.
            basketId = stringAdapter.fromJson(reader)
            if (basketId == null) {
                throw Util.unexpectedNull("basketId", "basketId", reader)
            }
        }
        // userToken has no null check, so both a JSON null and an absent key leave it null.
        3 -> userToken = nullableStringAdapter.fromJson(reader)
        4 -> {
             // .unexpectedNull() if it's null unexpectedly.
            action = stringAdapter.fromJson(reader)
            if (action == null) {
                throw Util.unexpectedNull("action", "action", reader)
            }
        }
        5 -> {
             // .unexpectedNull() if it's null unexpectedly.
            checkoutItems = listOfSlapiTransferableItemAdapter.fromJson(reader)
            if (checkoutItems == null) {
                throw Util.unexpectedNull("checkoutItems", "checkoutItems", reader)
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
    // Checks run in declaration order and stop at the first gap, so an object lacking both "brand"
    // and "action" reports only brand; they also let Kotlin smart-cast the locals to non-null for
    // the constructor call below.
    if (clientId == null) {
        throw Util.missingProperty("clientId", "clientId", reader)
    } else if (brand == null) {
        throw Util.missingProperty("brand", "brand", reader)
    } else if (basketId == null) {
        throw Util.missingProperty("basketId", "basketId", reader)
    } else if (action == null) {
        throw Util.missingProperty("action", "action", reader)
    } else if (checkoutItems == null) {
        throw Util.missingProperty("checkoutItems", "checkoutItems", reader)
    }
    return SlapiTransferableBasketInfoRequest(
        clientId = clientId,
        brand = brand,
        basketId = basketId,
        userToken = userToken,
        action = action,
        checkoutItems = checkoutItems,
    )
  }

  override fun toJson(writer: JsonWriter, value: SlapiTransferableBasketInfoRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    stringAdapter.toJson(writer, value.clientId)
    writer.name("brand")
    stringAdapter.toJson(writer, value.brand)
    writer.name("basketId")
    stringAdapter.toJson(writer, value.basketId)
    writer.name("userToken")
    nullableStringAdapter.toJson(writer, value.userToken)
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("checkoutItems")
    listOfSlapiTransferableItemAdapter.toJson(writer, value.checkoutItems)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) { // generated adapter class
		append("GeneratedJsonAdapter(") // generated adapter class
		append("SlapiTransferableBasketInfoRequest") // DTO class
		append(')')
	}
}
