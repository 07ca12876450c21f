/*
 * Rebuilds the required claimed basket argument from a navigation Bundle. A missing key or a null
 * value fails with IllegalArgumentException, so a successful call always returns non-null args.
 */
package basket.claimed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.repository.data.ClaimedBasket
import java.io.Serializable

public data class BasketClaimedFragmentArgs(
    public val claimedBasket: ClaimedBasket
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): BasketClaimedFragmentArgs {
            // Makes the Bundle use this class's loader when it unparcels the stored ClaimedBasket.
            // Without it, reading a custom Parcelable can fail with a class-not-found error.
            bundle.setClassLoader(BasketClaimedFragmentArgs::class.java.classLoader)
            val __claimedBasket : ClaimedBasket?
            if (bundle.containsKey("claimedBasket")) {
                // This test depends only on the ClaimedBasket type, so it gives the same result on
                // every call. It throws only if the type is neither Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(ClaimedBasket::class.java) ||
                                Serializable::class.java.isAssignableFrom(ClaimedBasket::class.java)) {
                                    __claimedBasket = bundle.get("claimedBasket") as ClaimedBasket?
                                } else {
                                    throw UnsupportedOperationException(ClaimedBasket::class.java.name +
                                              " must implement Parcelable or Serializable or must be an Enum.")
                                }
                                // A key that is present but holds null is still rejected, because
                                // the property is non-null.
                                if (__claimedBasket == null) {
                                    throw IllegalArgumentException("Argument \"claimedBasket\" is marked as non-null " +
                                            "but was passed a null value.")
                                }
            } else {
                throw IllegalArgumentException("Required argument \"claimedBasket\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return BasketClaimedFragmentArgs(__claimedBasket)
        }
    }
}
