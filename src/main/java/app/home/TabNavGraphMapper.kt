/*
 * Maps each bottom-tab destination to its navigation graph resource id.
 */
package app.home

import com.hm.monki.monkispace.R
import com.hm.dralavia.menu.TabDestination

/**
 * The when has no else branch, so any new TabDestination value needs its own branch here.
 */
internal fun TabDestination.toNavGraphId(): Int = when (this) {
    TabDestination.EXPLORE -> R.id.exploreNavGraph
    TabDestination.DISCOVER -> R.id.discoverNavGraph
    TabDestination.WISHLIST -> R.id.wishlistNavGraph
    TabDestination.BASKET -> R.id.basketNavGraph
}
