/*
 * Rebuilds the discover screen's arguments from a Bundle. Each key is read only when present, so a
 * missing key falls back to the constructor default: null for the strings and false for
 * searchInitiallyActive.
 */
package app.discover

import android.os.Bundle
import androidx.navigation.NavArgs

data class DiscoverFragmentArgs(
    val collection: String? = null,
    val topCategoryCode: String? = null,
    val searchInitiallyActive: Boolean = false,
    val category: String? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DiscoverFragmentArgs {
            // Sets the class loader before any read, so the Bundle can unparcel its contents with
            // this class's loader.
            bundle.setClassLoader(DiscoverFragmentArgs::class.java.classLoader)
            return DiscoverFragmentArgs(
                collection = if (bundle.containsKey("collection")) bundle.getString("collection") else null,
                topCategoryCode = if (bundle.containsKey("topCategoryCode")) bundle.getString("topCategoryCode") else null,
                searchInitiallyActive = if (bundle.containsKey("searchInitiallyActive")) bundle.getBoolean("searchInitiallyActive") else false,
                category = if (bundle.containsKey("category")) bundle.getString("category") else null,
            )
        }
    }
}
