/*
 * Holds the single navigation argument of the clear-basket fragment and rebuilds it from a Bundle.
 * fromBundle reads the "clearBasketData" key only if ClearBasketData is Parcelable or
 * Serializable. It throws if the key is absent, if the type is neither of those, or if the stored
 * value is null, so a returned instance never holds null.
 */
package app.clearbasket.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.ui.clearBasket.ClearBasketData
import java.io.Serializable

public data class ClearBasketFragmentArgs(
  public val clearBasketData: ClearBasketData,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ClearBasketFragmentArgs {
      // Uses this class's loader so the bundle can unparcel ClearBasketData.
      bundle.setClassLoader(ClearBasketFragmentArgs::class.java.classLoader)
      val __clearBasketData : ClearBasketData?
      if (bundle.containsKey("clearBasketData")) {
        // The check is made on the declared class, not on the stored value.
        if (Parcelable::class.java.isAssignableFrom(ClearBasketData::class.java) ||
            Serializable::class.java.isAssignableFrom(ClearBasketData::class.java)) {
          __clearBasketData = bundle.get("clearBasketData") as ClearBasketData?
        } else {
          throw UnsupportedOperationException(ClearBasketData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected like a missing key.
        if (__clearBasketData == null) {
          throw IllegalArgumentException("Argument \"clearBasketData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"clearBasketData\" is missing and does not have an android:defaultValue")
      }
      return ClearBasketFragmentArgs(__clearBasketData)
    }
  }
}
