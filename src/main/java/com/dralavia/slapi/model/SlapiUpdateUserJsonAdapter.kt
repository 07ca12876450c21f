/*
 * Converts SlapiUpdateUser to and from JSON with Moshi, using the property names exactly as
 * spelled as the JSON keys. The constructor fetches one delegate adapter per value type from the
 * given Moshi instance, and fromJson and toJson pass each property through the matching delegate.
 * Reading stores values in local nullable variables in whatever key order the input uses, then
 * builds the object once the closing brace is consumed. Writing visits all eleven properties in
 * declaration order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiUpdateUserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlapiUpdateUser>() {
  /**
   * selectName returns a matched key's index in this table, and the when branches in fromJson map
   * that index to a property, so reordering these names means renumbering those branches; a key
   * that is not in the table yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ClientId",
      "Brand", "userToken", "id", "Email", "Name", "IsStudent",
      "TeldaVexSignature", "termsAccepted", "address", "phone")

  /**
   * Non-null String delegate shared by the four required properties; the last argument only names
   * the property in Moshi error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ClientId")

  /**
   * Nullable String delegate shared by Email, Name, TeldaVexSignature and phone, so a JSON null
   * reads back as null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "Email")

  /**
   * javaObjectType asks for the boxed Boolean so that null fits; IsStudent and termsAccepted both
   * use this delegate.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsStudent")

  private val nullableSlapiUserAddressAdapter: JsonAdapter<SlapiUserAddress?> =
      moshi.adapter(SlapiUserAddress::class.java, emptySet(), "address")

  /**
   * Reads one JSON object and throws if a required key is absent or null; keys that are not in
   * options are skipped.
   */
  override fun fromJson(reader: JsonReader): SlapiUpdateUser {
    // Every local starts as null, so after the loop null means the key never appeared or, for
    // optional keys, appeared as null; a repeated key overwrites the earlier value.
    var clientId: String? = null
    var brand: String? = null
    var userToken: String? = null
    var id: String? = null
    var email: String? = null
    var name: String? = null
    var isStudent: Boolean? = null
    var teldaVexSignature: String? = null
    var termsAccepted: Boolean? = null
    var address: SlapiUserAddress? = null
    var phone: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required field throws unexpectedNull here, which is a
          // different error from the missingProperty thrown after the loop when the key is absent.
          clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ClientId",
              "ClientId", reader)
        }

        1 -> {
          brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Brand", "Brand",
              reader)
        }

        2 -> {
          userToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userToken",
              "userToken", reader)
        }

        3 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }

        // For optional fields, an absent key and a null value have the same result: the property
        // stays null.
        4 -> email = nullableStringAdapter.fromJson(reader)
        5 -> name = nullableStringAdapter.fromJson(reader)
        6 -> isStudent = nullableBooleanAdapter.fromJson(reader)
        7 -> teldaVexSignature = nullableStringAdapter.fromJson(reader)
        8 -> termsAccepted = nullableBooleanAdapter.fromJson(reader)
        9 -> address = nullableSlapiUserAddressAdapter.fromJson(reader)
        10 -> phone = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // For example, {"ClientId":"a","Brand":"b","userToken":"t"} passes the loop and endObject,
    // then fails below with missingProperty for id.
    reader.endObject()
    return SlapiUpdateUser(
        ClientId = clientId
       ?: throw Util.missingProperty("ClientId", "ClientId", reader),
        Brand = brand
       ?: throw Util.missingProperty("Brand", "Brand", reader),
        userToken = userToken
       ?: throw Util.missingProperty("userToken", "userToken", reader),
        id = id
       ?: throw Util.missingProperty("id", "id", reader),
        Email = email,
        Name = name,
        IsStudent = isStudent,
        TeldaVexSignature = teldaVexSignature,
        termsAccepted = termsAccepted,
        address = address,
        phone = phone
    )
  }

  /**
   * Key order comes from this method, not from the order the input was read in; whether null
   * optional values appear in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: SlapiUpdateUser?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("ClientId")
    stringAdapter.toJson(writer, value.ClientId)
    writer.name("Brand")
    stringAdapter.toJson(writer, value.Brand)
    writer.name("userToken")
    stringAdapter.toJson(writer, value.userToken)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("Email")
    nullableStringAdapter.toJson(writer, value.Email)
    writer.name("Name")
    nullableStringAdapter.toJson(writer, value.Name)
    writer.name("IsStudent")
    nullableBooleanAdapter.toJson(writer, value.IsStudent)
    writer.name("TeldaVexSignature")
    nullableStringAdapter.toJson(writer, value.TeldaVexSignature)
    writer.name("termsAccepted")
    nullableBooleanAdapter.toJson(writer, value.termsAccepted)
    writer.name("address")
    nullableSlapiUserAddressAdapter.toJson(writer, value.address)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.phone)
    writer.endObject()
  }

  /**
   * The capacity of 37 equals the length of the fixed label.
   */
  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(SlapiUpdateUser)") }
}
