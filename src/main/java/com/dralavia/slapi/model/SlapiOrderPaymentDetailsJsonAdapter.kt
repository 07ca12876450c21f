/*
 * Converts between JSON objects and SlapiOrderPaymentDetails with Moshi, following the same flow
 * as the line-item adapter. Delegates are fetched once from Moshi, fromJson matches keys by their
 * position in a name table, and toJson writes all twelve keys back in table order. Of the twelve
 * fields, totalAmount, totalNetAmount, totalTaxAmount and taxStatus must be present and non-null,
 * and the other eight accept null or absence. Unknown keys are skipped, and a repeated key keeps
 * its last value.
 */
package com.dralavia.slapi.model

import java.math.BigDecimal
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class SlapiOrderPaymentDetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SlapiOrderPaymentDetails>() {

    /**
     * Branch numbers in fromJson are these positions, for example "taxStatus" at 10 and
     * "carryoutBagCharge" at 11, so the table and the branches must change together.
     */
    private val options = JsonReader.Options.of(
        "currency",
        "totalAmount",
        "totalNetAmount",
        "totalTaxAmount",
        "taxPercentage",
        "paymentReferenceNumber",
        "authCode",
        "paymentMethod",
        "paymentAccountNumber",
        "authorisationMid",
        "taxStatus",
        "carryoutBagCharge",
    )

    /**
     * Shared by all six optional string fields; the name argument only labels lookup errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "currency",
    )
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java, emptySet(), "totalAmount",
    )
    /**
     * Comes from the same BigDecimal lookup as bigDecimalAdapter but is declared nullable, so
     * taxPercentage and carryoutBagCharge can keep a JSON null without a check.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(
        BigDecimal::class.java, emptySet(), "taxPercentage",
    )
    /**
     * Only taxStatus uses the non-null string type, which is why its branch alone among the
     * strings rejects null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "taxStatus",
    )

    /**
     * Locals start null so the checks after the loop can tell an absent key from a present one.
     * For example, an object holding only "totalAmount": 5 fails at totalNetAmount, the first
     * required field missing in argument order.
     */
    override fun fromJson(reader: JsonReader): SlapiOrderPaymentDetails {
        var currency: String? = null
        var totalAmount: BigDecimal? = null
        var totalNetAmount: BigDecimal? = null
        var totalTaxAmount: BigDecimal? = null
        var taxPercentage: BigDecimal? = null
        var paymentReferenceNumber: String? = null
        var authCode: String? = null
        var paymentMethod: String? = null
        var paymentAccountNumber: String? = null
        var authorisationMid: String? = null
        var taxStatus: String? = null
        var carryoutBagCharge: BigDecimal? = null

        reader.beginObject()
        // Unmatched names return -1 without being consumed, so the skip branch drops both the name
        // and its value, even when the value is a nested object.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currency = nullableStringAdapter.fromJson(reader)

                // A literal null for an amount fails immediately rather than after the loop, so
                // the error names the offending key.
                1 -> totalAmount = bigDecimalAdapter.fromJson(reader)
                    ?: throw unexpectedNull("totalAmount", "totalAmount", reader)

                2 -> totalNetAmount = bigDecimalAdapter.fromJson(reader)
                    ?: throw unexpectedNull("totalNetAmount", "totalNetAmount", reader)

                3 -> totalTaxAmount = bigDecimalAdapter.fromJson(reader)
                    ?: throw unexpectedNull("totalTaxAmount", "totalTaxAmount", reader)

                4 -> taxPercentage = nullableBigDecimalAdapter.fromJson(reader)

                5 -> paymentReferenceNumber = nullableStringAdapter.fromJson(reader)

                6 -> authCode = nullableStringAdapter.fromJson(reader)

                7 -> paymentMethod = nullableStringAdapter.fromJson(reader)

                8 -> paymentAccountNumber = nullableStringAdapter.fromJson(reader)

                9 -> authorisationMid = nullableStringAdapter.fromJson(reader)

                10 -> taxStatus = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("taxStatus", "taxStatus", reader)

                11 -> carryoutBagCharge = nullableBigDecimalAdapter.fromJson(reader)

                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        return SlapiOrderPaymentDetails(
            currency = currency,
            totalAmount = totalAmount
                ?: throw missingProperty("totalAmount", "totalAmount", reader),
            totalNetAmount = totalNetAmount
                ?: throw missingProperty("totalNetAmount", "totalNetAmount", reader),
            totalTaxAmount = totalTaxAmount
                ?: throw missingProperty("totalTaxAmount", "totalTaxAmount", reader),
            taxPercentage = taxPercentage,
            paymentReferenceNumber = paymentReferenceNumber,
            authCode = authCode,
            paymentMethod = paymentMethod,
            paymentAccountNumber = paymentAccountNumber,
            authorisationMid = authorisationMid,
            taxStatus = taxStatus
                ?: throw missingProperty("taxStatus", "taxStatus", reader),
            carryoutBagCharge = carryoutBagCharge,
        )
    }

    /**
     * Null input throws; wrap this adapter with nullSafe to emit JSON null for an absent details
     * object.
     */
    override fun toJson(writer: JsonWriter, value: SlapiOrderPaymentDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nulls in the eight optional fields reach the writer as null values, and the writer's
        // serializeNulls setting decides whether their keys appear.
        writer.beginObject()
        writer.name("currency"); nullableStringAdapter.toJson(writer, value.currency)
        writer.name("totalAmount"); bigDecimalAdapter.toJson(writer, value.totalAmount)
        writer.name("totalNetAmount"); bigDecimalAdapter.toJson(writer, value.totalNetAmount)
        writer.name("totalTaxAmount"); bigDecimalAdapter.toJson(writer, value.totalTaxAmount)
        writer.name("taxPercentage"); nullableBigDecimalAdapter.toJson(writer, value.taxPercentage)
        writer.name("paymentReferenceNumber")
        nullableStringAdapter.toJson(writer, value.paymentReferenceNumber)
        writer.name("authCode"); nullableStringAdapter.toJson(writer, value.authCode)
        writer.name("paymentMethod"); nullableStringAdapter.toJson(writer, value.paymentMethod)
        writer.name("paymentAccountNumber")
        nullableStringAdapter.toJson(writer, value.paymentAccountNumber)
        writer.name("authorisationMid")
        nullableStringAdapter.toJson(writer, value.authorisationMid)
        writer.name("taxStatus"); stringAdapter.toJson(writer, value.taxStatus)
        writer.name("carryoutBagCharge")
        nullableBigDecimalAdapter.toJson(writer, value.carryoutBagCharge)
        writer.endObject()
    }

    /**
     * 46 is the exact length of the returned text: 21 for the prefix, 24 for the class name and
     * one for the parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SlapiOrderPaymentDetails").append(')')
    }
}
