/*
 * Carries the one getRefunds flag for the purchase history screen as navigation arguments, with
 * value equality and a way to read it from a Bundle.
 */
package app.orders

import android.os.Bundle
import androidx.navigation.NavArgs

@Suppress("MemberVisibilityCanBePrivate")
class PurchaseHistoryFragmentArgs(public val getRefunds: Boolean = false): NavArgs {
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is PurchaseHistoryFragmentArgs) return false
        if(getRefunds != other.getRefunds) return false
        return true
    }

    override fun hashCode(): Int {
        // The flag has only two values, so 1 and 0 give a perfect hash.
        return if (getRefunds) 1 else 0
    }

    override fun toString(): String {
        return "PurchaseHistoryFragmentArgs(getRefunds=$getRefunds)"
    }

    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PurchaseHistoryFragmentArgs {
            // If the bundle has no key, the value stays false, which matches the constructor
            // default.
            var getRefunds_temp : Boolean = false
            bundle.setClassLoader(PurchaseHistoryFragmentArgs::class.java.classLoader)
            if(bundle.containsKey("getRefunds")) {
                getRefunds_temp = bundle.getBoolean("getRefunds")
            }

            return PurchaseHistoryFragmentArgs(getRefunds_temp)
        }
    }
}
