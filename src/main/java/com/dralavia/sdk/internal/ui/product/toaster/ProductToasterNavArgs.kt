/*
 * Navigation arguments for the toaster, with a hand-written Parcelable implementation.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order. Each
 * nullable field except barcode is preceded by an int marker, 0 for null and 1 for present,
 * followed by its payload.
 */
package com.dralavia.sdk.internal.ui.product.toaster

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.basket2.Price
import app.checkout.model.FulfillmentMethod
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.basket.BasketProgressBarChange

@Keep
data class ProductToasterNavArgs(
    val basketProgressBarChange: BasketProgressBarChange? = null,
    val product: Product,
    val shoppingMode: FulfillmentMethod? = null,
    val barcode: ProcessedBarcode?,
    val productDiscountPrice: Price?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (basketProgressBarChange == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            basketProgressBarChange.writeToParcel(out, flags)
        }
        product.writeToParcel(out, flags)
        if (shoppingMode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The enum is stored by name and restored with valueOf, so renaming a
            // FulfillmentMethod constant makes previously written parcels throw on read.
            out.writeString(shoppingMode.name)
        }
        // writeParcelable records the concrete class itself, so no presence marker is written, and
        // reading uses this class's class loader.
        out.writeParcelable(barcode, flags)
        if (productDiscountPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            productDiscountPrice.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductToasterNavArgs> {
        override fun createFromParcel(parcel: Parcel) = ProductToasterNavArgs(
            basketProgressBarChange = if (parcel.readInt() == 0) null else BasketProgressBarChange.CREATOR.createFromParcel(parcel),
            product = Product.CREATOR.createFromParcel(parcel),
            shoppingMode = if (parcel.readInt() == 0) null else FulfillmentMethod.valueOf(parcel.readString()!!),
            barcode = parcel.readParcelable(ProductToasterNavArgs::class.java.classLoader),
            productDiscountPrice = if (parcel.readInt() != 0) Price.CREATOR.createFromParcel(parcel) else null,
        )

        override fun newArray(size: Int) = arrayOfNulls<ProductToasterNavArgs?>(size)
    }
}
