/*
 * Reads the payment success screen's navigation argument back out of a Bundle. fromBundle needs
 * the key "args" to hold a non-null PaymentSuccessNavArgs, and it throws otherwise.
 */
package app.checkout.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.payment.success.PaymentSuccessNavArgs
import java.io.Serializable

data class PaymentSuccessFragmentArgs(
  val args: PaymentSuccessNavArgs
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PaymentSuccessFragmentArgs {
      // Sets the class loader before any read, so the stored value unmarshals into this app's
      // classes.
      bundle.setClassLoader(PaymentSuccessFragmentArgs::class.java.classLoader)
      val __args : PaymentSuccessNavArgs?
      if (bundle.containsKey("args")) {
        // Checks the declared class rather than the stored value. If neither interface matches, it
        // throws before reading the key.
        if (Parcelable::class.java.isAssignableFrom(PaymentSuccessNavArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(PaymentSuccessNavArgs::class.java)) {
          __args = bundle.get("args") as PaymentSuccessNavArgs?
        } else {
          throw UnsupportedOperationException(PaymentSuccessNavArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, just like a missing key.
        if (__args == null) {
          throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
      }
      return PaymentSuccessFragmentArgs(__args)
    }
  }
}
