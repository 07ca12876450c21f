/*
 * Holds one past purchase receipt with its totals, store address and products, can be sent between
 * Android components as a Parcelable, and reports no returns through ReturnsAware. The date and
 * store display values are derived at construction from the raw fields and are not written to the
 * parcel. createFromParcel calls the constructor, so they are rebuilt on arrival. Writing and
 * reading must follow the same field order.
 */
package com.dralavia.sdk.internal.repository.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dralavia.sdk.internal.repository.Product
import app.dralavia.DateFormats
import formatting.DateFormatter
import app.checkout.model.ReturnsAware
import strings.StringTruncator
import java.math.BigDecimal

@Keep
data class LegacyPurchaseHistoryItem(
    val receiptNumber: String,
    val purchaseDate: String,
    val receiptCreatedDate: String,
    val totalAmount: BigDecimal,
    val taxAmount: BigDecimal,
    val currency: String,
    val storeId: String,
    val streetName: String,
    val city: String,
    val items: List<Product>,
) : Parcelable, ReturnsAware {

    /**
     * Returns false for every instance, whatever the items contain.
     */
    override fun hasReturns() = false
    /**
     * Is null when the parser yields null for purchaseDate, because unlike the short form there is
     * no fallback.
     */
    val formattedPurchaseDateLong = DateFormats.parser()
        .parse(purchaseDate)
        ?.let { DateFormatter.formatLong(it) }
    /**
     * When parsing yields null, this falls back to StringTruncator.truncate with a limit of 10 on
     * the raw purchaseDate string.
     */
    val formattedPurchaseDateShort = DateFormats.parser()
        .parse(purchaseDate)
        ?.let { DateFormatter.formatShort(it) }
        ?: StringTruncator.truncate(10, purchaseDate)
    /**
     * A street of "Main St" and a city of "Springfield" give "Main St, Springfield".
     */
    val store =
        "$streetName, $city"

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(receiptNumber)
        parcel.writeString(purchaseDate)
        parcel.writeString(receiptCreatedDate)
        // The BigDecimal amounts go through Serializable, so the reader must use readSerializable
        // and cast back to BigDecimal in the same slots.
        parcel.writeSerializable(totalAmount)
        parcel.writeSerializable(taxAmount)
        parcel.writeString(currency)
        parcel.writeString(storeId)
        parcel.writeString(streetName)
        parcel.writeString(city)
        // The size comes before the products so that List(parcel.readInt()) reads exactly that
        // many entries.
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LegacyPurchaseHistoryItem> =
            object : Parcelable.Creator<LegacyPurchaseHistoryItem> {
                override fun createFromParcel(parcel: Parcel): LegacyPurchaseHistoryItem {
                    // Each "as String" cast throws if the parcel holds a null string at that
                    // position.
                    return LegacyPurchaseHistoryItem(
                        receiptNumber = parcel.readString() as String,
                        purchaseDate = parcel.readString() as String,
                        receiptCreatedDate = parcel.readString() as String,
                        totalAmount = parcel.readSerializable() as BigDecimal,
                        taxAmount = parcel.readSerializable() as BigDecimal,
                        currency = parcel.readString() as String,
                        storeId = parcel.readString() as String,
                        streetName = parcel.readString() as String,
                        city = parcel.readString() as String,
                        items = List(parcel.readInt()) {
                            Product.CREATOR.createFromParcel(parcel)
                        },
                    )
                }

                override fun newArray(size: Int): Array<LegacyPurchaseHistoryItem?> =
                    arrayOfNulls(size)
            }
    }
}
