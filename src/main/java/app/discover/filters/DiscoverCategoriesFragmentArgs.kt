/*
 * Navigation arguments for the categories screen, rebuilt from a Bundle by fromBundle. The
 * collection and categoryCode strings are required, and a missing key or a null value for either
 * throws IllegalArgumentException. topCategoryCode is optional and is null when its key is absent.
 */
package app.discover.filters

import android.os.Bundle
import androidx.navigation.NavArgs

internal data class DiscoverCategoriesFragmentArgs(val collection: String, val categoryCode: String, val topCategoryCode: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DiscoverCategoriesFragmentArgs {
            // Sets the class loader before any read, so the Bundle can use it when it unpacks its
            // values.
            bundle.setClassLoader(DiscoverCategoriesFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("collection")) {
                throw IllegalArgumentException("Required argument \"collection\" is missing and does not have an android:defaultValue")
            }
            val collection = bundle.getString("collection")
                ?: throw IllegalArgumentException("Argument \"collection\" is marked as non-null but was passed a null value.")
            // Unlike the required keys, a key that is present but holds null is accepted here and
            // gives null.
            val topCategoryCode = if (bundle.containsKey("topCategoryCode")) bundle.getString("topCategoryCode") else null
            if (!bundle.containsKey("categoryCode")) {
                throw IllegalArgumentException("Required argument \"categoryCode\" is missing and does not have an android:defaultValue")
            }
            val categoryCode = bundle.getString("categoryCode")
                ?: throw IllegalArgumentException("Argument \"categoryCode\" is marked as non-null but was passed a null value.")
            return DiscoverCategoriesFragmentArgs(collection, categoryCode, topCategoryCode)
        }
    }
}
