/*
 * Serializes the product details screen's navigation arguments by hand: writeToParcel writes the
 * product, barcode, two flags and fulfillment method, and CREATOR reads them back in that order to
 * rebuild an instance.
 */
package com.dralavia.sdk.internal.ui.product.details

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.checkout.model.FulfillmentMethod
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.Product

@Keep
data class ProductDetailsNavArgs(
    val product: Product,
    val barcode: ProcessedBarcode? = null,
    val showDiscountAnimation: Boolean = false,
    val shoppingMode: FulfillmentMethod = FulfillmentMethod.FromStore,
    val showBackButton: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes must stay in step with createFromParcel; reordering, or adding a field on one side
     * only, misreads every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Written without a class marker, so it is read back through Product.CREATOR directly, not
        // through readParcelable.
        product.writeToParcel(out, flags)
        out.writeParcelable(barcode, flags)
        out.writeInt(if (showDiscountAnimation) 1 else 0)
        // Stored by enum name; renaming a FulfillmentMethod constant makes valueOf throw for
        // parcels written under the old name.
        out.writeString(shoppingMode.name)
        out.writeInt(if (showBackButton) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetailsNavArgs> =
            object : Parcelable.Creator<ProductDetailsNavArgs> {
                override fun createFromParcel(parcel: Parcel): ProductDetailsNavArgs =
                    ProductDetailsNavArgs(
                        product = Product.CREATOR.createFromParcel(parcel),
                        barcode = parcel.readParcelable(ProductDetailsNavArgs::class.java.classLoader),
                        showDiscountAnimation = parcel.readInt() != 0,
                        shoppingMode = FulfillmentMethod.valueOf(parcel.readString()!!),
                        showBackButton = parcel.readInt() != 0,
                    )

                override fun newArray(size: Int): Array<ProductDetailsNavArgs?> = arrayOfNulls(size)
            }
    }
}
