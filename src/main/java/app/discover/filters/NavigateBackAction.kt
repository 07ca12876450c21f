/*
 * No-argument action that finds the NavController hosting the given fragment and navigates up when
 * invoked.
 */
package app.discover.filters

import com.dralavia.sdk.internal.ui.discover.categories.DiscoverCategoriesFragment
import androidx.navigation.fragment.NavHostFragment

internal class NavigateBackAction(private val fragment: DiscoverCategoriesFragment) : Function0<Unit> {
    override operator fun invoke() {
        NavHostFragment.findNavController(this.fragment).navigateUp()
    }
}
