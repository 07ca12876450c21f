/*
 * Navigation arguments for discover search; fromBundle throws when the query string is absent.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class DiscoverSearchFragmentArgs(val query: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = DiscoverSearchFragmentArgs(bundle.getString("query")!!)
    }
}
