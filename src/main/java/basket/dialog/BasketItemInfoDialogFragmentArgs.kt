/*
 * Rebuilds the basket item dialog's navigation arguments from a Bundle. fromBundle requires a
 * non-null basketItem and treats xForYInformation as optional. Each value is read untyped and
 * cast, but only after checking that its class is Parcelable or Serializable.
 */
package basket.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.repository.data.BasketItem
import com.dralavia.sdk.internal.repository.data.XForYInformation
import java.io.Serializable

data class BasketItemInfoDialogFragmentArgs(
  val basketItem: BasketItem,
  val xForYInformation: XForYInformation?
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BasketItemInfoDialogFragmentArgs {
      // Giving the bundle this class's loader lets it unparcel the custom BasketItem and
      // XForYInformation types.
      bundle.classLoader = BasketItemInfoDialogFragmentArgs::class.java.classLoader
      val __basketItem: BasketItem?
      if (bundle.containsKey("basketItem")) {
        if (Parcelable::class.java.isAssignableFrom(BasketItem::class.java) || Serializable::class.java.isAssignableFrom(BasketItem::class.java)) {
          __basketItem = bundle.get("basketItem") as BasketItem?
        } else {
          throw UnsupportedOperationException(
            BasketItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
          )
        }
        // A key that is present but holds null is rejected here, just as a missing key is rejected
        // below.
        if (__basketItem == null) {
          throw IllegalArgumentException("Argument \"basketItem\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"basketItem\" is missing and does not have an android:defaultValue")
      }
      val __xForYInformation: XForYInformation?
      if (bundle.containsKey("xForYInformation")) {
        if (Parcelable::class.java.isAssignableFrom(XForYInformation::class.java) || Serializable::class.java.isAssignableFrom(XForYInformation::class.java)) {
          __xForYInformation = bundle.get("xForYInformation") as XForYInformation?
        } else {
          throw UnsupportedOperationException(
            XForYInformation::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
          )
        }
      } else {
        // A missing key and a stored null both produce null.
        __xForYInformation = null
      }
      return BasketItemInfoDialogFragmentArgs(__basketItem, __xForYInformation)
    }
  }
}
