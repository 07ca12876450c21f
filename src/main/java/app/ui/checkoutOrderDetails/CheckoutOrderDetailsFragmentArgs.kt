/*
 * Wraps the screen's single required navigation argument and rebuilds it from a Bundle. It throws
 * if the key is missing, if the argument type is neither Parcelable nor Serializable, or if the
 * stored value is null.
 */
package app.ui.checkoutOrderDetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.ui.checkoutOrderDetails.CheckoutOrderDetailsNavArgs
import java.io.Serializable

data class CheckoutOrderDetailsFragmentArgs(
    val args: CheckoutOrderDetailsNavArgs
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutOrderDetailsFragmentArgs {
            // The class loader is set before any read so that a parcelled argument can be
            // unmarshalled with this module's classes.
            bundle.setClassLoader(CheckoutOrderDetailsFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("args")) {
                throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
            }
            // This check depends only on the class, not on the bundle, and it throws before the
            // value is read.
            if (!Parcelable::class.java.isAssignableFrom(CheckoutOrderDetailsNavArgs::class.java) &&
                !Serializable::class.java.isAssignableFrom(CheckoutOrderDetailsNavArgs::class.java)
            ) throw UnsupportedOperationException(
                CheckoutOrderDetailsNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
            )

            // A key that is present but mapped to null is refused here, so the wrapper never holds
            // a null argument.
            val args = bundle["args"] as CheckoutOrderDetailsNavArgs? ?: throw IllegalArgumentException(
                "Argument \"args\" is marked as non-null but was passed a null value.",
            )
            return CheckoutOrderDetailsFragmentArgs(args)
        }
    }
}
