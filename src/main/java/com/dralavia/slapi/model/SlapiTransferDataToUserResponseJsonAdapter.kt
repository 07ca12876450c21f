/*
 * Converts SlapiTransferDataToUserResponse to and from a JSON object with the keys "basket" and
 * "wishlist". Each value goes to a nested adapter obtained from the Moshi instance at
 * construction. Reading walks the object once and matches names against a fixed options table. A
 * repeated key keeps its last value, unknown keys are skipped, and a missing key leaves that
 * property null. Writing emits both keys in a fixed order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SlapiTransferDataToUserResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlapiTransferDataToUserResponse>() {
  /**
   * selectName returns a name's position in this list, so the when branches in fromJson depend on
   * "basket" being 0 and "wishlist" being 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("basket", "wishlist")

  private val nullableSlapiBasketAdapter: JsonAdapter<SlapiBasket?> =
      moshi.adapter(SlapiBasket::class.java, emptySet(), "basket")

  private val nullableSlapiWishlistAdapter: JsonAdapter<SlapiWishlist?> =
      moshi.adapter(SlapiWishlist::class.java, emptySet(), "wishlist")

  override fun fromJson(reader: JsonReader): SlapiTransferDataToUserResponse {
    var basket: SlapiBasket? = null
    var wishlist: SlapiWishlist? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> basket = nullableSlapiBasketAdapter.fromJson(reader)
        1 -> wishlist = nullableSlapiWishlistAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SlapiTransferDataToUserResponse(
        basket = basket,
        wishlist = wishlist,
    )
  }

  override fun toJson(writer: JsonWriter, value: SlapiTransferDataToUserResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("basket")
    nullableSlapiBasketAdapter.toJson(writer, value.basket)
    writer.name("wishlist")
    nullableSlapiWishlistAdapter.toJson(writer, value.wishlist)
    writer.endObject()
  }

  /**
   * The capacity 53 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 31 for
   * the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(53) { // generated adapter class
		append("GeneratedJsonAdapter(") // generated adapter class
		append("SlapiTransferDataToUserResponse") // DTO class
		append(')')
	}
}
