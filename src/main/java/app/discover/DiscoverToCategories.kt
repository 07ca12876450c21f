/*
 * Navigation direction from discover to categories that pairs the discoverToCategories action with
 * collection and categoryCode under keys of the same names.
 */
package app.discover

import android.os.Bundle
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R

data class DiscoverToCategories(
    val collection: String,
    val categoryCode: String,
) : NavDirections {
    override val actionId: Int = R.id.discoverToCategories

    /**
     * Builds a new Bundle on each access, so no two callers share one instance.
     */
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("collection", collection)
            bundle.putString("categoryCode", categoryCode)
            return bundle
        }
}
