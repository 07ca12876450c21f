/*
 * Converts SlapiCreateBasketItem to and from a twelve-key JSON object, using one adapter for
 * required strings, one for nullable strings and one for nullable BigDecimal values. fromJson
 * collects values in local variables and uses mask0 to record whether UserToken, the only
 * parameter with a default, was present. After endObject it calls the normal constructor if
 * UserToken was read; otherwise it calls the synthetic defaults constructor, found by reflection
 * and cached in constructorRef. toJson writes all twelve keys in declaration order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class SlapiCreateBasketItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<SlapiCreateBasketItem>() {
  /**
   * Option index 3 for UserToken equals its constructor parameter position, but the bit cleared in
   * mask0 follows the parameter position, not this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ClientId", "Brand", "StoreId",
      "UserToken", "VariantNo", "Season", "CountryCode", "Gtin", "TagType", "TagInformation",
      "shoppingMode", "priceAdjustment")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "ClientId")

  /**
   * Used for UserToken, Gtin, TagType and TagInformation, where an explicit JSON null is accepted
   * and kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "UserToken")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "priceAdjustment")

  @Volatile
  private var constructorRef: Constructor<SlapiCreateBasketItem>? = null

  public override fun fromJson(reader: JsonReader): SlapiCreateBasketItem {
    var clientId: String? = null
    var brand: String? = null
    var storeId: String? = null
    var userToken: String? = null
    var variantNo: String? = null
    var season: String? = null
    var countryCode: String? = null
    var gtin: String? = null
    var tagType: String? = null
    var tagInformation: String? = null
    var shoppingMode: String? = null
    var priceAdjustment: BigDecimal? = null
    // All 32 bits start set, meaning every defaulted parameter is still unset; only bit 3 (value
    // 8, UserToken) is ever cleared, so -1 and 0xFFFFFFF7 are the only outcomes.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ClientId",
            "ClientId", reader)
        1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Brand", "Brand",
            reader)
        2 -> storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("StoreId",
            "StoreId", reader)
        // Even an explicit null clears the bit, so a UserToken of null is passed through the
        // direct constructor rather than coming from the default.
        3 -> {
          userToken = nullableStringAdapter.fromJson(reader)
          // Clear the default bit of UserToken (parameter index 3)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> variantNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("VariantNo",
            "VariantNo", reader)
        5 -> season = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Season", "Season",
            reader)
        6 -> countryCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("CountryCode", "CountryCode", reader)
        // Absent or null Gtin, TagType, TagInformation and priceAdjustment all stay null; these
        // parameters have no defaults and need no mask bit.
        7 -> gtin = nullableStringAdapter.fromJson(reader)
        8 -> tagType = nullableStringAdapter.fromJson(reader)
        9 -> tagInformation = nullableStringAdapter.fromJson(reader)
        10 -> shoppingMode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("shoppingMode", "shoppingMode", reader)
        11 -> priceAdjustment = nullableBigDecimalAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with UserToken present, -1 and 0x8.inv() gives 0xFFFFFFF7 (-9 as an Int), so this
    // branch runs; with it absent, mask0 stays -1 and the reflective path supplies the default.
    return if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SlapiCreateBasketItem(
          ClientId = clientId ?: throw Util.missingProperty("ClientId", "ClientId", reader),
          Brand = brand ?: throw Util.missingProperty("Brand", "Brand", reader),
          StoreId = storeId ?: throw Util.missingProperty("StoreId", "StoreId", reader),
          UserToken = userToken,
          VariantNo = variantNo ?: throw Util.missingProperty("VariantNo", "VariantNo", reader),
          Season = season ?: throw Util.missingProperty("Season", "Season", reader),
          CountryCode = countryCode ?: throw Util.missingProperty("CountryCode", "CountryCode",
              reader),
          Gtin = gtin,
          TagType = tagType,
          TagInformation = tagInformation,
          shoppingMode = shoppingMode ?: throw Util.missingProperty("shoppingMode", "shoppingMode",
              reader),
          priceAdjustment = priceAdjustment
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor with the mask values.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SlapiCreateBasketItem> = this.constructorRef ?:
          SlapiCreateBasketItem::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, BigDecimal::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The lookup's type list is the twelve parameter types, then the Int mask and Kotlin's
          // DefaultConstructorMarker, so any change to the data class's parameters must be
          // mirrored there.
          this.constructorRef = it }
      // Arguments follow parameter order, then mask0, whose set bit 3 makes the constructor use
      // UserToken's default, then null for the marker; missing required keys still throw before
      // the call.
      localConstructor.newInstance(
          clientId ?: throw Util.missingProperty("ClientId", "ClientId", reader),
          brand ?: throw Util.missingProperty("Brand", "Brand", reader),
          storeId ?: throw Util.missingProperty("StoreId", "StoreId", reader),
          userToken,
          variantNo ?: throw Util.missingProperty("VariantNo", "VariantNo", reader),
          season ?: throw Util.missingProperty("Season", "Season", reader),
          countryCode ?: throw Util.missingProperty("CountryCode", "CountryCode", reader),
          gtin,
          tagType,
          tagInformation,
          shoppingMode ?: throw Util.missingProperty("shoppingMode", "shoppingMode", reader),
          priceAdjustment,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SlapiCreateBasketItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ClientId")
    stringAdapter.toJson(writer, value_.ClientId)
    writer.name("Brand")
    stringAdapter.toJson(writer, value_.Brand)
    writer.name("StoreId")
    stringAdapter.toJson(writer, value_.StoreId)
    writer.name("UserToken")
    // A null UserToken goes to the writer as a null value, and whether its key appears depends on
    // the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.UserToken)
    writer.name("VariantNo")
    stringAdapter.toJson(writer, value_.VariantNo)
    writer.name("Season")
    stringAdapter.toJson(writer, value_.Season)
    writer.name("CountryCode")
    stringAdapter.toJson(writer, value_.CountryCode)
    writer.name("Gtin")
    nullableStringAdapter.toJson(writer, value_.Gtin)
    writer.name("TagType")
    nullableStringAdapter.toJson(writer, value_.TagType)
    writer.name("TagInformation")
    nullableStringAdapter.toJson(writer, value_.TagInformation)
    writer.name("shoppingMode")
    stringAdapter.toJson(writer, value_.shoppingMode)
    writer.name("priceAdjustment")
    nullableBigDecimalAdapter.toJson(writer, value_.priceAdjustment)
    writer.endObject()
  }

  /**
   * Capacity 43 is the exact result length: 21 prefix characters, 21 for the type name and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SlapiCreateBasketItem").append(')') }
}
