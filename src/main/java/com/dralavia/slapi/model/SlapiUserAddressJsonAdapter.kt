/*
 * Converts SlapiUserAddress to and from JSON with Moshi, which finds this adapter by name because
 * of the JsonClass annotation when another adapter, such as the one for SlapiUpdateUser, asks for
 * SlapiUserAddress. The constructor fetches two String delegates once: a non-null one for the six
 * required lines and a nullable one for addressLine2 and stateCode. fromJson gathers values into
 * locals in any key order and checks that required values are present only after the closing
 * brace. toJson writes all eight properties in declaration order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiUserAddressJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlapiUserAddress>() {
  /**
   * selectName indices 0 to 7 match the when branches in fromJson, so the two must change
   * together; unknown keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "addressLine1",
      "addressLine2", "postalCode", "city", "country", "countryCode", "stateCode")

  /**
   * Delegate for name, addressLine1, postalCode, city, country and countryCode; for a JSON null it
   * can still return null, which the elvis in fromJson turns into an exception.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "addressLine2")

  /**
   * Any of the six required keys being absent or null makes this throw, and the exception also
   * aborts a read of an enclosing object whose address is being parsed.
   */
  override fun fromJson(reader: JsonReader): SlapiUserAddress {
    var name: String? = null
    var addressLine1: String? = null
    var addressLine2: String? = null
    var postalCode: String? = null
    var city: String? = null
    var country: String? = null
    var countryCode: String? = null
    var stateCode: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }

        1 -> {
          addressLine1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addressLine1",
              "addressLine1", reader)
        }

        // addressLine2 stays null whether the key is missing or holds null.
        2 -> addressLine2 = nullableStringAdapter.fromJson(reader)
        3 -> {
          postalCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postalCode",
              "postalCode", reader)
        }

        4 -> {
          city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city",
              reader)
        }

        5 -> {
          country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country",
              reader)
        }

        6 -> {
          countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
              "countryCode", reader)
        }

        7 -> stateCode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value keeps the reader aligned even when an unknown key holds a
          // nested object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"name":"A","addressLine1":"1 St","postalCode":"1000","city":"C","country":"X"}
    // gets through the loop but throws missingProperty for countryCode here, because addressLine2
    // and stateCode may be absent and countryCode may not.
    return SlapiUserAddress(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        addressLine1 = addressLine1
       ?: throw Util.missingProperty("addressLine1", "addressLine1", reader),
        addressLine2 = addressLine2,
        postalCode = postalCode
       ?: throw Util.missingProperty("postalCode", "postalCode", reader),
        city = city ?: throw Util.missingProperty("city", "city", reader),
        country = country ?: throw Util.missingProperty("country", "country", reader),
        countryCode = countryCode
       ?: throw Util.missingProperty("countryCode", "countryCode", reader),
        stateCode = stateCode,
    )
  }

  /**
   * Writes one object with keys in declaration order; whether null addressLine2 or stateCode
   * values appear depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: SlapiUserAddress?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("addressLine1")
    stringAdapter.toJson(writer, value.addressLine1)
    writer.name("addressLine2")
    nullableStringAdapter.toJson(writer, value.addressLine2)
    writer.name("postalCode")
    stringAdapter.toJson(writer, value.postalCode)
    writer.name("city")
    stringAdapter.toJson(writer, value.city)
    writer.name("country")
    stringAdapter.toJson(writer, value.country)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value.countryCode)
    writer.name("stateCode")
    nullableStringAdapter.toJson(writer, value.stateCode)
    writer.endObject()
  }

  /**
   * The capacity of 38 equals the length of the fixed label.
   */
  override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(SlapiUserAddress)") }
}
