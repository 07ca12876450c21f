/*
 * Navigation arguments that hold an optional claimed basket. fromBundle rebuilds them from a
 * Bundle entry under the key claimedBasket.
 */
package app.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.repository.data.ClaimedBasket
import java.io.Serializable

/**
 * [CheckoutFragment] args which delivers [ClaimedBasket] to the view.
 */
public data class CheckoutFragmentArgs(
    /**
     * The basket for checkout
     */
    public val claimedBasket: ClaimedBasket? = null
) : NavArgs {

    public companion object {

        /**
         * The Bundle key must match the one the sender writes the basket under.
         */
        private const val KEY = "claimedBasket"

        @Suppress("StaticFieldLeak", "unused")
        @JvmStatic
        public fun fromBundle(bundle: Bundle): CheckoutFragmentArgs {
            // Stays null when the key is absent, which yields args with no basket.
            var value: ClaimedBasket? = null
            // The class loader is set before any read so that the bundle can rebuild the basket
            // class from its stored form.
            bundle.setClassLoader(CheckoutFragmentArgs::class.java.classLoader)
            if (bundle.containsKey(KEY)) {
                when {
                    // The check is made on the ClaimedBasket class, not on the stored value. If
                    // the class implements neither interface, a bundle that holds the key throws,
                    // while a bundle without the key never reaches the check.
                    Parcelable::class.java.isAssignableFrom(ClaimedBasket::class.java) ||
                        Serializable::class.java.isAssignableFrom(ClaimedBasket::class.java) ->
                        value = bundle.get(KEY) as ClaimedBasket?

                    else ->
                        throw UnsupportedOperationException(
                            "${ClaimedBasket::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
                }
            }
            return CheckoutFragmentArgs(value)
        }
    }
}
