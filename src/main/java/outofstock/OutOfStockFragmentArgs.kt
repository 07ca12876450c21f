/*
 * Holds the out-of-stock fragment's navigation argument and rebuilds it from a Bundle. fromBundle
 * requires the "outOfStock" key and reads it as a Parcelable or Serializable value. It throws
 * instead of returning args when the key is absent, when the type can't be stored in a bundle, or
 * when the stored value is null.
 */
package outofstock

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.ui.outOfStock.OutOfStock
import java.io.Serializable

data class OutOfStockFragmentArgs(
    val outOfStock: OutOfStock
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromBundle(bundle: Bundle): OutOfStockFragmentArgs {
            // Set before reading so the stored value can be unparcelled into OutOfStock's class.
            bundle.setClassLoader(OutOfStockFragmentArgs::class.java.classLoader)
            val __outOfStock : OutOfStock?
            if (bundle.containsKey("outOfStock")) {
                if (Parcelable::class.java.isAssignableFrom(OutOfStock::class.java) ||
                    Serializable::class.java.isAssignableFrom(OutOfStock::class.java)) {
                    __outOfStock = bundle.get("outOfStock") as OutOfStock?
                } else {
                    throw UnsupportedOperationException(OutOfStock::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null still fails, since the property is
                // non-null.
                if (__outOfStock == null) {
                    throw IllegalArgumentException("Argument \"outOfStock\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"outOfStock\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return OutOfStockFragmentArgs(__outOfStock)
        }
    }
}
