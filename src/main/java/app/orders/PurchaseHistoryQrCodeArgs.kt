/*
 * Wraps one PurchaseHistoryQrCodeNavArgs as navigation arguments and rebuilds it from a Bundle,
 * checking that the key is present, that the type can be stored in a bundle and that the value is
 * non-null before it builds the wrapper.
 */
package app.orders

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.ui.purchaseHistory.PurchaseHistoryQrCodeNavArgs
import java.io.Serializable

data class PurchaseHistoryQrCodeArgs(
  val navArgs: PurchaseHistoryQrCodeNavArgs,
) : NavArgs {
  override fun toString(): String = "PurchaseHistoryQrCodeFragmentArgs(navArgs=$navArgs)"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PurchaseHistoryQrCodeArgs {
      // Sets the class loader so the bundle can unpack the custom argument type.
      bundle.setClassLoader(PurchaseHistoryQrCodeArgs::class.java.classLoader)
      if (!bundle.containsKey("navArgs")) {
        throw IllegalArgumentException("Required argument \"navArgs\" is missing and does not have an android:defaultValue")
      }
      // Throws UnsupportedOperationException unless the argument type is Parcelable or
      // Serializable.
      if (!Parcelable::class.java.isAssignableFrom(PurchaseHistoryQrCodeNavArgs::class.java) &&
        !Serializable::class.java.isAssignableFrom(PurchaseHistoryQrCodeNavArgs::class.java)
      ) {
        throw UnsupportedOperationException(PurchaseHistoryQrCodeNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A stored null throws IllegalArgumentException, and a value of another type fails the cast.
      val navArgs = bundle.get("navArgs") as PurchaseHistoryQrCodeNavArgs? ?: throw IllegalArgumentException("Argument \"navArgs\" is marked as non-null but was passed a null value.")
      return PurchaseHistoryQrCodeArgs(navArgs)
    }
  }
}
