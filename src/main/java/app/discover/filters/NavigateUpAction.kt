package app.discover.filters

import com.dralavia.sdk.internal.ui.discover.categories.DiscoverCategoriesFragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Holds the fragment and passes it to NavHostFragment when invoked.
 */
internal class NavigateUpAction(private val fragment: DiscoverCategoriesFragment) : Function0<Unit> {
    override operator fun invoke() {
        NavHostFragment.findNavController(this.fragment).navigateUp()
    }
}
