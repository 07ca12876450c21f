/*
 * Converts SlapiClaimBasketResponse to and from a JSON object with the keys basket, action,
 * countryCode and checkoutItems, using value adapters obtained once from the Moshi instance at
 * construction. fromJson scans keys in any order into local variables and builds the response only
 * after endObject, so a key that is absent or explicitly null fails the whole read. toJson writes
 * the same four keys in a fixed order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SlapiClaimBasketResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SlapiClaimBasketResponse>() {
  /**
   * The string order sets the indices that selectName returns in fromJson, with basket as 0 and
   * checkoutItems as 3, so reordering these names means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("basket",
      "action", "countryCode", "checkoutItems")

  private val slapiBasketAdapter: JsonAdapter<SlapiBasket> =
      moshi.adapter<SlapiBasket>(SlapiBasket::class.java, emptySet(), "basket")

  /**
   * Shared by action and countryCode, which both decode as non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "action")

  /**
   * Built from a parameterized List type so Moshi resolves an adapter for the
   * SlapiTransferableItem elements rather than for a raw list.
   */
  private val listOfSlapiTransferableItemAdapter:
      JsonAdapter<List<SlapiTransferableItem>> =
          moshi.adapter<List<SlapiTransferableItem>>(Types.newParameterizedType(List::class.java,
          SlapiTransferableItem::class.java), emptySet(), "checkoutItems")

  public override fun fromJson(reader: JsonReader): SlapiClaimBasketResponse {
    var basket: SlapiBasket? = null
    var action: String? = null
    var countryCode: String? = null
    var checkoutItems: List<SlapiTransferableItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null under a known key is rejected here, while an absent key is only
        // detected after the loop, when the response is built.
        0 -> basket = slapiBasketAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("basket", "basket", reader)
        1 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
            "action", reader)
        2 -> countryCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("countryCode", "countryCode", reader)
        3 -> checkoutItems = listOfSlapiTransferableItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("checkoutItems", "checkoutItems", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the unknown key's whole value, including any nested object or array, so the
          // loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SlapiClaimBasketResponse(
        basket = basket ?: throw Util.missingProperty("basket", "basket", reader),
        action = action ?: throw Util.missingProperty("action", "action", reader),
        countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
        checkoutItems = checkoutItems ?: throw Util.missingProperty("checkoutItems",
        "checkoutItems", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SlapiClaimBasketResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("basket")
    slapiBasketAdapter.toJson(writer, value_.basket)
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value_.countryCode)
    writer.name("checkoutItems")
    listOfSlapiTransferableItemAdapter.toJson(writer, value_.checkoutItems)
    writer.endObject()
  }

  /**
   * Capacity 46 is the exact result length: 21 characters of prefix, 24 for the type name and one
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SlapiClaimBasketResponse").append(')') }
}
