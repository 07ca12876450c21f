package app.discover.filters

import com.dralavia.sdk.internal.ui.discover.categories.DiscoverCategoriesFragment
import app.model.qg_2

/**
 * Holds the fragment and passes it to qg_2 when invoked.
 */
internal class NavigateUpAction(private val fragment: DiscoverCategoriesFragment) : Function0<Unit> {
    override operator fun invoke() {
        qg_2.v(this.fragment).o()
    }
}
