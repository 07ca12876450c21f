/*
 * Converts between JSON objects and SlapiOrderLineItem values using Moshi. The constructor fetches
 * one delegate adapter per value kind from the given Moshi instance. fromJson matches each key
 * against a fixed name table, hands the value to the matching delegate and keeps it in a local,
 * then builds the item once the object closes. toJson writes all 25 keys back in the same table
 * order. Keys outside the table are skipped, a later duplicate key overwrites an earlier one, and
 * a required key that is null or absent raises an error naming that key.
 */
package com.dralavia.slapi.model

import java.math.BigDecimal
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class SlapiOrderLineItemJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiOrderLineItem>() {

    /**
     * Position in this table is the number that selectName returns and that the when branches in
     * fromJson switch on, so "quantity" at position 1 lands in branch 1; inserting or reordering a
     * name without renumbering those branches sends values into the wrong locals.
     */
    private val options = JsonReader.Options.of(
        "index",
        "quantity",
        "deliveredQuantity",
        "sapVariantNumber",
        "variantNo",
        "season",
        "title",
        "category",
        "description",
        "sizeName",
        "colorName",
        "isRefunded",
        "isRefundable",
        "currency",
        "whitePrice",
        "redPrice",
        "vatExcluded",
        "appliedDiscount",
        "taxPercentage",
        "totalAmount",
        "calculatedTax",
        "returnedDate",
        "images",
        "status",
        "tags",
    )

    /**
     * Delegates are looked up once, here, so a type the Moshi instance cannot handle fails when
     * this adapter is built rather than on first parse. The trailing string only labels lookup
     * errors. Each delegate is shared by every field of its type; this one reads index, quantity
     * and deliveredQuantity.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "index",
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "sapVariantNumber",
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "isRefunded",
    )
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java, emptySet(), "whitePrice",
    )
    /**
     * Comes from the same BigDecimal lookup as bigDecimalAdapter; only the declared Kotlin type
     * differs, which lets redPrice keep a JSON null while the non-null amount fields reject it
     * with an explicit check.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(
        BigDecimal::class.java, emptySet(), "redPrice",
    )
    /**
     * Generic type erasure means List<SlapiLineItemImage> has to be rebuilt as a parameterized
     * Type at runtime so Moshi can pick an element adapter for the images array.
     */
    private val nullableListOfSlapiLineItemImageAdapter: JsonAdapter<List<SlapiLineItemImage>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SlapiLineItemImage::class.java),
            emptySet(),
            "images",
        )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "status",
    )
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags",
    )

    /**
     * Every field starts as null, so after the loop null means the key never appeared. An explicit
     * JSON null for an optional field such as title ends the same as an absent key, while for a
     * required field it throws at once from its branch.
     */
    override fun fromJson(reader: JsonReader): SlapiOrderLineItem {
        var index: Int? = null
        var quantity: Int? = null
        var deliveredQuantity: Int? = null
        var sapVariantNumber: String? = null
        var variantNo: String? = null
        var season: String? = null
        var title: String? = null
        var category: String? = null
        var description: String? = null
        var sizeName: String? = null
        var colorName: String? = null
        var isRefunded: Boolean? = null
        var isRefundable: Boolean? = null
        var currency: String? = null
        var whitePrice: BigDecimal? = null
        var redPrice: BigDecimal? = null
        var vatExcluded: Boolean? = null
        var appliedDiscount: BigDecimal? = null
        var taxPercentage: BigDecimal? = null
        var totalAmount: BigDecimal? = null
        var calculatedTax: BigDecimal? = null
        var returnedDate: String? = null
        var images: List<SlapiLineItemImage>? = null
        var status: String? = null
        var tags: List<String>? = null

        reader.beginObject()
        // selectName consumes the key only when it is in the table; for -1 the key is still
        // pending, so skipName then skipValue both run to keep the reader aligned on the next key,
        // even past a nested value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key given as null throws here through unexpectedNull, naming the key,
                // before the rest of the object is read.
                0 -> index = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("index", "index", reader)

                1 -> quantity = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("quantity", "quantity", reader)

                2 -> deliveredQuantity = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("deliveredQuantity", "deliveredQuantity", reader)

                3 -> sapVariantNumber = nullableStringAdapter.fromJson(reader)

                4 -> variantNo = nullableStringAdapter.fromJson(reader)

                5 -> season = nullableStringAdapter.fromJson(reader)

                6 -> title = nullableStringAdapter.fromJson(reader)

                7 -> category = nullableStringAdapter.fromJson(reader)

                8 -> description = nullableStringAdapter.fromJson(reader)

                9 -> sizeName = nullableStringAdapter.fromJson(reader)

                10 -> colorName = nullableStringAdapter.fromJson(reader)

                11 -> isRefunded = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("isRefunded", "isRefunded", reader)

                12 -> isRefundable = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("isRefundable", "isRefundable", reader)

                13 -> currency = nullableStringAdapter.fromJson(reader)

                // whitePrice is required but redPrice at branch 15 is optional. So an object with
                // "whitePrice": 10.00 and no redPrice parses with redPrice null, while
                // "whitePrice": null fails here.
                14 -> whitePrice = bigDecimalAdapter.fromJson(reader)
                    ?: throw unexpectedNull("whitePrice", "whitePrice", reader)

                15 -> redPrice = nullableBigDecimalAdapter.fromJson(reader)

                16 -> vatExcluded = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("vatExcluded", "vatExcluded", reader)

                17 -> appliedDiscount = bigDecimalAdapter.fromJson(reader)
                    ?: throw unexpectedNull("appliedDiscount", "appliedDiscount", reader)

                18 -> taxPercentage = bigDecimalAdapter.fromJson(reader)
                    ?: throw unexpectedNull("taxPercentage", "taxPercentage", reader)

                19 -> totalAmount = bigDecimalAdapter.fromJson(reader)
                    ?: throw unexpectedNull("totalAmount", "totalAmount", reader)

                20 -> calculatedTax = bigDecimalAdapter.fromJson(reader)
                    ?: throw unexpectedNull("calculatedTax", "calculatedTax", reader)

                21 -> returnedDate = nullableStringAdapter.fromJson(reader)

                // images is the only list that may be null; tags at branch 24 must be present and
                // non-null, though an empty array passes.
                22 -> images = nullableListOfSlapiLineItemImageAdapter.fromJson(reader)

                23 -> status = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("status", "status", reader)

                24 -> tags = listOfStringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("tags", "tags", reader)

                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // Required keys are checked only after endObject, so a missing one is reported once the
        // whole object has been consumed, and the first absent field in the argument order below
        // is the one named.
        reader.endObject()

        return SlapiOrderLineItem(
            index = index ?: throw missingProperty("index", "index", reader),
            quantity = quantity ?: throw missingProperty("quantity", "quantity", reader),
            deliveredQuantity = deliveredQuantity
                ?: throw missingProperty("deliveredQuantity", "deliveredQuantity", reader),
            sapVariantNumber = sapVariantNumber,
            variantNo = variantNo,
            season = season,
            title = title,
            category = category,
            description = description,
            sizeName = sizeName,
            colorName = colorName,
            isRefunded = isRefunded
                ?: throw missingProperty("isRefunded", "isRefunded", reader),
            isRefundable = isRefundable
                ?: throw missingProperty("isRefundable", "isRefundable", reader),
            currency = currency,
            whitePrice = whitePrice
                ?: throw missingProperty("whitePrice", "whitePrice", reader),
            redPrice = redPrice,
            vatExcluded = vatExcluded
                ?: throw missingProperty("vatExcluded", "vatExcluded", reader),
            appliedDiscount = appliedDiscount
                ?: throw missingProperty("appliedDiscount", "appliedDiscount", reader),
            taxPercentage = taxPercentage
                ?: throw missingProperty("taxPercentage", "taxPercentage", reader),
            totalAmount = totalAmount
                ?: throw missingProperty("totalAmount", "totalAmount", reader),
            calculatedTax = calculatedTax
                ?: throw missingProperty("calculatedTax", "calculatedTax", reader),
            returnedDate = returnedDate,
            images = images,
            status = status ?: throw missingProperty("status", "status", reader),
            tags = tags ?: throw missingProperty("tags", "tags", reader),
        )
    }

    /**
     * Writes a non-null item only; a null value throws, and callers that need null output must
     * wrap this adapter with nullSafe, which writes the null itself.
     */
    override fun toJson(writer: JsonWriter, value: SlapiOrderLineItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in table order, including optional ones; whether a null field
        // appears as JSON null or is dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("index"); intAdapter.toJson(writer, value.index)
        writer.name("quantity"); intAdapter.toJson(writer, value.quantity)
        writer.name("deliveredQuantity"); intAdapter.toJson(writer, value.deliveredQuantity)
        writer.name("sapVariantNumber"); nullableStringAdapter.toJson(writer, value.sapVariantNumber)
        writer.name("variantNo"); nullableStringAdapter.toJson(writer, value.variantNo)
        writer.name("season"); nullableStringAdapter.toJson(writer, value.season)
        writer.name("title"); nullableStringAdapter.toJson(writer, value.title)
        writer.name("category"); nullableStringAdapter.toJson(writer, value.category)
        writer.name("description"); nullableStringAdapter.toJson(writer, value.description)
        writer.name("sizeName"); nullableStringAdapter.toJson(writer, value.sizeName)
        writer.name("colorName"); nullableStringAdapter.toJson(writer, value.colorName)
        writer.name("isRefunded"); booleanAdapter.toJson(writer, value.isRefunded)
        writer.name("isRefundable"); booleanAdapter.toJson(writer, value.isRefundable)
        writer.name("currency"); nullableStringAdapter.toJson(writer, value.currency)
        writer.name("whitePrice"); bigDecimalAdapter.toJson(writer, value.whitePrice)
        writer.name("redPrice"); nullableBigDecimalAdapter.toJson(writer, value.redPrice)
        writer.name("vatExcluded"); booleanAdapter.toJson(writer, value.vatExcluded)
        writer.name("appliedDiscount"); bigDecimalAdapter.toJson(writer, value.appliedDiscount)
        writer.name("taxPercentage"); bigDecimalAdapter.toJson(writer, value.taxPercentage)
        writer.name("totalAmount"); bigDecimalAdapter.toJson(writer, value.totalAmount)
        writer.name("calculatedTax"); bigDecimalAdapter.toJson(writer, value.calculatedTax)
        writer.name("returnedDate"); nullableStringAdapter.toJson(writer, value.returnedDate)
        writer.name("images")
        nullableListOfSlapiLineItemImageAdapter.toJson(writer, value.images)
        writer.name("status"); stringAdapter.toJson(writer, value.status)
        writer.name("tags"); listOfStringAdapter.toJson(writer, value.tags)
        writer.endObject()
    }

    /**
     * The capacity 40 equals the result's length: 21 characters of prefix, 18 of class name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SlapiOrderLineItem").append(')')
    }
}
