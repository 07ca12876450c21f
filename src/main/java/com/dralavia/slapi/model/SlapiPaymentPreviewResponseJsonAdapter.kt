/*
 * Reads and writes the payment preview: contact strings, money amounts as BigDecimal, a VAT flag
 * and an optional delivery. Six fields are required (totalCharge, totalTaxes, subTotal,
 * carryoutBagCharge, vatIncludedInPrice, itemsSalesTax), while email, name, phone, delivery,
 * shippingFee and shippingFeeTax may be null or absent. fromJson fills locals in any key order and
 * builds the model only after the object ends.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class SlapiPaymentPreviewResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiPaymentPreviewResponse>() {
    /**
     * selectName returns positions 0 to 11 in this list, which the when branches must follow, e.g.
     * subTotal is 5 and itemsSalesTax is 9.
     */
    private val options = JsonReader.Options.of("email", "name", "phone", "totalCharge", "totalTaxes", "subTotal", "carryoutBagCharge", "vatIncludedInPrice", "delivery", "itemsSalesTax", "shippingFee", "shippingFeeTax")
    /**
     * Moshi has no built-in BigDecimal adapter, so the Moshi passed in must be able to supply one.
     */
    private val a0 = moshi.adapter(BigDecimal::class.java)
    private val a1 = moshi.adapter(Boolean::class.javaPrimitiveType!!)
    private val a2 = moshi.adapter(SlapiDelivery::class.java)
    private val a3 = moshi.adapter(String::class.java)

    override fun fromJson(reader: JsonReader): SlapiPaymentPreviewResponse {
        var email: String? = null
        var name: String? = null
        var phone: String? = null
        var totalCharge: BigDecimal? = null
        var totalTaxes: BigDecimal? = null
        var subTotal: BigDecimal? = null
        var carryoutBagCharge: BigDecimal? = null
        var vatIncludedInPrice: Boolean? = null
        var delivery: SlapiDelivery? = null
        var itemsSalesTax: BigDecimal? = null
        var shippingFee: BigDecimal? = null
        var shippingFeeTax: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = a3.fromJson(reader)
                1 -> name = a3.fromJson(reader)
                2 -> phone = a3.fromJson(reader)
                // Required amounts fail at once on an explicit null; shippingFee and
                // shippingFeeTax, like the strings and delivery, accept null.
                3 -> totalCharge = a0.fromJson(reader) ?: throw Util.unexpectedNull("totalCharge", "totalCharge", reader)
                4 -> totalTaxes = a0.fromJson(reader) ?: throw Util.unexpectedNull("totalTaxes", "totalTaxes", reader)
                5 -> subTotal = a0.fromJson(reader) ?: throw Util.unexpectedNull("subTotal", "subTotal", reader)
                6 -> carryoutBagCharge = a0.fromJson(reader) ?: throw Util.unexpectedNull("carryoutBagCharge", "carryoutBagCharge", reader)
                7 -> vatIncludedInPrice = a1.fromJson(reader) ?: throw Util.unexpectedNull("vatIncludedInPrice", "vatIncludedInPrice", reader)
                8 -> delivery = a2.fromJson(reader)
                9 -> itemsSalesTax = a0.fromJson(reader) ?: throw Util.unexpectedNull("itemsSalesTax", "itemsSalesTax", reader)
                10 -> shippingFee = a0.fromJson(reader)
                11 -> shippingFeeTax = a0.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Arguments are positional, so they must follow the constructor's parameter order;
        // swapping two BigDecimal fields would still compile. A payload without, say,
        // itemsSalesTax is read fully and then fails with missingProperty.
        return SlapiPaymentPreviewResponse(
            email,
            name,
            phone,
            totalCharge ?: throw Util.missingProperty("totalCharge", "totalCharge", reader),
            totalTaxes ?: throw Util.missingProperty("totalTaxes", "totalTaxes", reader),
            subTotal ?: throw Util.missingProperty("subTotal", "subTotal", reader),
            carryoutBagCharge ?: throw Util.missingProperty("carryoutBagCharge", "carryoutBagCharge", reader),
            vatIncludedInPrice ?: throw Util.missingProperty("vatIncludedInPrice", "vatIncludedInPrice", reader),
            delivery,
            itemsSalesTax ?: throw Util.missingProperty("itemsSalesTax", "itemsSalesTax", reader),
            shippingFee,
            shippingFeeTax,
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiPaymentPreviewResponse?) {
        // A null model is rejected; nullable writes need nullSafe.
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        // All twelve keys are written in a fixed order, nullable ones included, so null handling
        // for email or delivery falls to the writer.
        writer.beginObject()
        writer.name("email"); a3.toJson(writer, value.email)
        writer.name("name"); a3.toJson(writer, value.name)
        writer.name("phone"); a3.toJson(writer, value.phone)
        writer.name("totalCharge"); a0.toJson(writer, value.totalCharge)
        writer.name("totalTaxes"); a0.toJson(writer, value.totalTaxes)
        writer.name("subTotal"); a0.toJson(writer, value.subTotal)
        writer.name("carryoutBagCharge"); a0.toJson(writer, value.carryoutBagCharge)
        writer.name("vatIncludedInPrice"); a1.toJson(writer, value.vatIncludedInPrice)
        writer.name("delivery"); a2.toJson(writer, value.delivery)
        writer.name("itemsSalesTax"); a0.toJson(writer, value.itemsSalesTax)
        writer.name("shippingFee"); a0.toJson(writer, value.shippingFee)
        writer.name("shippingFeeTax"); a0.toJson(writer, value.shippingFeeTax)
        writer.endObject()
    }
}
