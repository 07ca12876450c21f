/*
 * Converts SlapiItem to and from a JSON object of 39 named properties through Moshi. The
 * constructor looks up one delegate adapter per property type and keeps them, and both fromJson
 * and toJson send every property through those delegates. fromJson collects values into locals,
 * picked by each name's position in options, and then builds SlapiItem. It fails if any of the six
 * required properties (id, brand, season, variantNo, currency, tags) is null or absent. toJson
 * writes the names back in the same order as options.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

/**
 * The Moshi passed in must be able to supply every delegate type, including BigDecimal and the
 * other model types. All lookups run while this object is constructed, so a missing adapter fails
 * at construction, not on the first parse.
 */
class SlapiItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlapiItem>() {
    /**
     * A name's position in this list is the index selectName returns, so branch 0 is id and branch
     * 38 is isInSale. Inserting or reordering a name shifts every later index, and the when in
     * fromJson has to be changed to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "productNo", "brand", "articleNo", "season", "variantNo", "sapVariantNo",
        "barCodes", "title", "description", "sizeName", "division", "categories",
        "department", "composition", "colorName", "onlineUrl", "currency",
        "whitePriceOnline", "whitePriceStores", "redPriceOnline", "redPriceStores",
        "discountPercentage", "discountInCurrency", "discountPercentageBeforeBasketDiscountApplied",
        "discountPercentageAddedBy3For2", "typeOfDiscount", "instagramImages", "instagramImage",
        "images", "productCareInstructions", "channels", "promotionClientHeader",
        "promotionClientText", "integrationSource", "tags", "styleWith", "inventoryId",
        "isInSale",
    )

    /**
     * This shares its String lookup with nullableStringAdapter, so the non-null rule comes only
     * from the ?: throws in fromJson. The last argument only labels the lookup for error messages,
     * so "id" here also serves brand, season, variantNo and currency.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "productNo")
    /**
     * This serves barCodes, channels and styleWith. tags has the same element type but reads
     * through listOfStringAdapter, whose result is null-checked.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "barCodes")
    private val nullableListOfSlapiCategoryAdapter: JsonAdapter<List<SlapiCategory>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SlapiCategory::class.java), emptySet(), "categories")
    /**
     * This serves the four price fields and discountInCurrency, while the three discount
     * percentages go through nullableDoubleAdapter.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "whitePriceOnline")
    /**
     * javaObjectType asks for the boxed java.lang.Double, whose Moshi adapter accepts JSON null;
     * the primitive double adapter would reject it.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "discountPercentage")
    private val nullableListOfSlapiInstagramItemAdapter: JsonAdapter<List<SlapiInstagramItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SlapiInstagramItem::class.java), emptySet(), "instagramImages")
    /**
     * instagramImage and instagramImages are read and written independently, and neither is filled
     * from the other.
     */
    private val nullableSlapiInstagramItemAdapter: JsonAdapter<SlapiInstagramItem?> =
        moshi.adapter(SlapiInstagramItem::class.java, emptySet(), "instagramImage")
    private val nullableListOfSlapiImageAdapter: JsonAdapter<List<SlapiImage>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SlapiImage::class.java), emptySet(), "images")
    private val nullableSlapiProductCareInstructionsAdapter: JsonAdapter<SlapiProductCareInstructions?> =
        moshi.adapter(SlapiProductCareInstructions::class.java, emptySet(), "productCareInstructions")
    /**
     * This uses boxed Boolean for the same reason as nullableDoubleAdapter, so isInSale can be
     * null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isInSale")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

    /**
     * Every property starts as null, so whether it was present can only be judged after the loop.
     * For example, {"id":"1","brand":"b","season":"s","variantNo":"v","currency":"EUR","tags":[]}
     * yields an item with those six set and every other property null. A repeated name overwrites
     * the earlier value, because each branch only assigns.
     */
    override fun fromJson(reader: JsonReader): SlapiItem {
        var id: String? = null
        var productNo: String? = null
        var brand: String? = null
        var articleNo: String? = null
        var season: String? = null
        var variantNo: String? = null
        var sapVariantNo: String? = null
        var barCodes: List<String>? = null
        var title: String? = null
        var description: String? = null
        var sizeName: String? = null
        var division: String? = null
        var categories: List<SlapiCategory>? = null
        var department: String? = null
        var composition: String? = null
        var colorName: String? = null
        var onlineUrl: String? = null
        var currency: String? = null
        var whitePriceOnline: BigDecimal? = null
        var whitePriceStores: BigDecimal? = null
        var redPriceOnline: BigDecimal? = null
        var redPriceStores: BigDecimal? = null
        var discountPercentage: Double? = null
        var discountInCurrency: BigDecimal? = null
        var discountPercentageBeforeBasketDiscountApplied: Double? = null
        var discountPercentageAddedBy3For2: Double? = null
        var typeOfDiscount: String? = null
        var instagramImages: List<SlapiInstagramItem>? = null
        var instagramImage: SlapiInstagramItem? = null
        var images: List<SlapiImage>? = null
        var productCareInstructions: SlapiProductCareInstructions? = null
        var channels: List<String>? = null
        var promotionClientHeader: String? = null
        var promotionClientText: String? = null
        var integrationSource: String? = null
        var tags: List<String>? = null
        var styleWith: List<String>? = null
        var inventoryId: String? = null
        var isInSale: Boolean? = null

        // beginObject fails when the next token is not the start of an object, so a top-level
        // array or null is rejected here.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index, or -1 for a name not in options; in that case
            // the name is left unread, which is why the -1 branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                // A required property given as JSON null fails at once with the exception
                // Util.unexpectedNull builds, naming the property and the reader's path. The same
                // pattern guards brand, season, variantNo, currency and tags.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> productNo = nullableStringAdapter.fromJson(reader)
                2 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand", reader)
                3 -> articleNo = nullableStringAdapter.fromJson(reader)
                4 -> season = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("season", "season", reader)
                5 -> variantNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variantNo", "variantNo", reader)
                6 -> sapVariantNo = nullableStringAdapter.fromJson(reader)
                7 -> barCodes = nullableListOfStringAdapter.fromJson(reader)
                8 -> title = nullableStringAdapter.fromJson(reader)
                9 -> description = nullableStringAdapter.fromJson(reader)
                10 -> sizeName = nullableStringAdapter.fromJson(reader)
                11 -> division = nullableStringAdapter.fromJson(reader)
                12 -> categories = nullableListOfSlapiCategoryAdapter.fromJson(reader)
                13 -> department = nullableStringAdapter.fromJson(reader)
                14 -> composition = nullableStringAdapter.fromJson(reader)
                15 -> colorName = nullableStringAdapter.fromJson(reader)
                16 -> onlineUrl = nullableStringAdapter.fromJson(reader)
                17 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                18 -> whitePriceOnline = nullableBigDecimalAdapter.fromJson(reader)
                19 -> whitePriceStores = nullableBigDecimalAdapter.fromJson(reader)
                20 -> redPriceOnline = nullableBigDecimalAdapter.fromJson(reader)
                21 -> redPriceStores = nullableBigDecimalAdapter.fromJson(reader)
                22 -> discountPercentage = nullableDoubleAdapter.fromJson(reader)
                23 -> discountInCurrency = nullableBigDecimalAdapter.fromJson(reader)
                24 -> discountPercentageBeforeBasketDiscountApplied = nullableDoubleAdapter.fromJson(reader)
                25 -> discountPercentageAddedBy3For2 = nullableDoubleAdapter.fromJson(reader)
                26 -> typeOfDiscount = nullableStringAdapter.fromJson(reader)
                27 -> instagramImages = nullableListOfSlapiInstagramItemAdapter.fromJson(reader)
                28 -> instagramImage = nullableSlapiInstagramItemAdapter.fromJson(reader)
                29 -> images = nullableListOfSlapiImageAdapter.fromJson(reader)
                30 -> productCareInstructions = nullableSlapiProductCareInstructionsAdapter.fromJson(reader)
                31 -> channels = nullableListOfStringAdapter.fromJson(reader)
                32 -> promotionClientHeader = nullableStringAdapter.fromJson(reader)
                33 -> promotionClientText = nullableStringAdapter.fromJson(reader)
                34 -> integrationSource = nullableStringAdapter.fromJson(reader)
                // Because tags uses the null-checked path, "tags": null fails here, while "tags":
                // [] is accepted as an empty list.
                35 -> tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                36 -> styleWith = nullableListOfStringAdapter.fromJson(reader)
                37 -> inventoryId = nullableStringAdapter.fromJson(reader)
                38 -> isInSale = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Missing required properties are only detected after this line, once the whole object has
        // been consumed.
        reader.endObject()

        // A required local still null here means the name never appeared, since an explicit JSON
        // null would already have thrown inside the loop. Arguments are evaluated in the order
        // written, so an object lacking both id and tags reports id.
        return SlapiItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            season = season ?: throw Util.missingProperty("season", "season", reader),
            variantNo = variantNo ?: throw Util.missingProperty("variantNo", "variantNo", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
            productNo = productNo,
            articleNo = articleNo,
            sapVariantNo = sapVariantNo,
            barCodes = barCodes,
            title = title,
            description = description,
            sizeName = sizeName,
            division = division,
            categories = categories,
            department = department,
            composition = composition,
            colorName = colorName,
            onlineUrl = onlineUrl,
            whitePriceOnline = whitePriceOnline,
            whitePriceStores = whitePriceStores,
            redPriceOnline = redPriceOnline,
            redPriceStores = redPriceStores,
            discountPercentage = discountPercentage,
            discountInCurrency = discountInCurrency,
            discountPercentageBeforeBasketDiscountApplied = discountPercentageBeforeBasketDiscountApplied,
            discountPercentageAddedBy3For2 = discountPercentageAddedBy3For2,
            typeOfDiscount = typeOfDiscount,
            instagramImages = instagramImages,
            instagramImage = instagramImage,
            images = images,
            productCareInstructions = productCareInstructions,
            channels = channels,
            promotionClientHeader = promotionClientHeader,
            promotionClientText = promotionClientText,
            integrationSource = integrationSource,
            styleWith = styleWith,
            inventoryId = inventoryId,
            isInSale = isInSale,
        )
    }

    /**
     * All 39 names are written in options order whatever the values. A null property is handed to
     * its nullable delegate, and when that delegate writes JSON null, a JsonWriter with
     * serializeNulls off drops the name along with the value.
     */
    override fun toJson(writer: JsonWriter, value_: SlapiItem?) {
        // A null item is refused instead of being written as JSON null; callers that need null
        // output wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val v = value_
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, v.id)
        writer.name("productNo")
        nullableStringAdapter.toJson(writer, v.productNo)
        writer.name("brand")
        stringAdapter.toJson(writer, v.brand)
        writer.name("articleNo")
        nullableStringAdapter.toJson(writer, v.articleNo)
        writer.name("season")
        stringAdapter.toJson(writer, v.season)
        writer.name("variantNo")
        stringAdapter.toJson(writer, v.variantNo)
        writer.name("sapVariantNo")
        nullableStringAdapter.toJson(writer, v.sapVariantNo)
        writer.name("barCodes")
        nullableListOfStringAdapter.toJson(writer, v.barCodes)
        writer.name("title")
        nullableStringAdapter.toJson(writer, v.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, v.description)
        writer.name("sizeName")
        nullableStringAdapter.toJson(writer, v.sizeName)
        writer.name("division")
        nullableStringAdapter.toJson(writer, v.division)
        writer.name("categories")
        nullableListOfSlapiCategoryAdapter.toJson(writer, v.categories)
        writer.name("department")
        nullableStringAdapter.toJson(writer, v.department)
        writer.name("composition")
        nullableStringAdapter.toJson(writer, v.composition)
        writer.name("colorName")
        nullableStringAdapter.toJson(writer, v.colorName)
        writer.name("onlineUrl")
        nullableStringAdapter.toJson(writer, v.onlineUrl)
        writer.name("currency")
        stringAdapter.toJson(writer, v.currency)
        writer.name("whitePriceOnline")
        nullableBigDecimalAdapter.toJson(writer, v.whitePriceOnline)
        writer.name("whitePriceStores")
        nullableBigDecimalAdapter.toJson(writer, v.whitePriceStores)
        writer.name("redPriceOnline")
        nullableBigDecimalAdapter.toJson(writer, v.redPriceOnline)
        writer.name("redPriceStores")
        nullableBigDecimalAdapter.toJson(writer, v.redPriceStores)
        writer.name("discountPercentage")
        nullableDoubleAdapter.toJson(writer, v.discountPercentage)
        writer.name("discountInCurrency")
        nullableBigDecimalAdapter.toJson(writer, v.discountInCurrency)
        writer.name("discountPercentageBeforeBasketDiscountApplied")
        nullableDoubleAdapter.toJson(writer, v.discountPercentageBeforeBasketDiscountApplied)
        writer.name("discountPercentageAddedBy3For2")
        nullableDoubleAdapter.toJson(writer, v.discountPercentageAddedBy3For2)
        writer.name("typeOfDiscount")
        nullableStringAdapter.toJson(writer, v.typeOfDiscount)
        writer.name("instagramImages")
        nullableListOfSlapiInstagramItemAdapter.toJson(writer, v.instagramImages)
        writer.name("instagramImage")
        nullableSlapiInstagramItemAdapter.toJson(writer, v.instagramImage)
        writer.name("images")
        nullableListOfSlapiImageAdapter.toJson(writer, v.images)
        writer.name("productCareInstructions")
        nullableSlapiProductCareInstructionsAdapter.toJson(writer, v.productCareInstructions)
        writer.name("channels")
        nullableListOfStringAdapter.toJson(writer, v.channels)
        writer.name("promotionClientHeader")
        nullableStringAdapter.toJson(writer, v.promotionClientHeader)
        writer.name("promotionClientText")
        nullableStringAdapter.toJson(writer, v.promotionClientText)
        writer.name("integrationSource")
        nullableStringAdapter.toJson(writer, v.integrationSource)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, v.tags)
        writer.name("styleWith")
        nullableListOfStringAdapter.toJson(writer, v.styleWith)
        writer.name("inventoryId")
        nullableStringAdapter.toJson(writer, v.inventoryId)
        writer.name("isInSale")
        nullableBooleanAdapter.toJson(writer, v.isInSale)
        writer.endObject()
    }

    /**
     * The capacity of 31 is exactly the length of the appended text: 21 characters for
     * "GeneratedJsonAdapter(", 9 for "SlapiItem" and 1 for ")".
     */
    override fun toString(): String =
        buildString(31) { append("GeneratedJsonAdapter(SlapiItem)") }
}
