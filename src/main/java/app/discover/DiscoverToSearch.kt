/*
 * Navigation direction to search that pairs the discoverToSearch action with the query under the
 * "query" key.
 */
package app.discover

import android.os.Bundle
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R

data class DiscoverToSearch(val query: String) : NavDirections {
    override val actionId: Int = R.id.discoverToSearch

    /**
     * Builds a new Bundle on every access.
     */
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("query", query)
            return bundle
        }
}
