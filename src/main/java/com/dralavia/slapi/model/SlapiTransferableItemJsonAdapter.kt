/*
 * Converts SlapiTransferableItem to and from a JSON object with the keys "id" and "quantity". A
 * String adapter handles the id and a primitive int adapter handles the quantity. fromJson reads
 * the object in one pass, skips unknown keys and fails on an explicit null. It then fails if
 * either key never appeared. toJson writes both keys and throws on a null root value.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiTransferableItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlapiTransferableItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "quantity")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The primitive int adapter reads through JsonReader.nextInt, which fails for values that are
   * not exact 32-bit integers, such as 1.5 or 3000000000.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "quantity")

  override fun fromJson(reader: JsonReader): SlapiTransferableItem {
    var id: String? = null
    // Boxed Int? so that a missing "quantity" stays null and is caught after the loop, instead of
    // defaulting to 0.
    var quantity: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             // .unexpectedNull() if it's null unexpectedly.
            id = stringAdapter.fromJson(reader)
            if (id == null) {
                throw Util.unexpectedNull("id", "id", reader)
            }
        }
        1 -> {
             // .unexpectedNull() if it's null unexpectedly.
            quantity = intAdapter.fromJson(reader)
            if (quantity == null) {
                throw Util.unexpectedNull("quantity", "quantity", reader)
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
    if (id == null) {
        throw Util.missingProperty("id", "id", reader)
    } else if (quantity == null) {
        throw Util.missingProperty("quantity", "quantity", reader)
    }
    return SlapiTransferableItem(
        id = id,
        quantity = quantity,
    )
  }

  override fun toJson(writer: JsonWriter, value: SlapiTransferableItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("quantity")
    intAdapter.toJson(writer, value.quantity)
    writer.endObject()
  }

  /**
   * 43 is the exact length: 21 for "GeneratedJsonAdapter(", 21 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(43) { // generated adapter class
		append("GeneratedJsonAdapter(") // generated adapter class
		append("SlapiTransferableItem") // DTO class
		append(')')
	}
}
