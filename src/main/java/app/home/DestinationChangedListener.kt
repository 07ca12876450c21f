/*
 * On each navigation destination change, logs the destination's resource name, then shows the
 * fragment's bottom navigation for destinations mapped to true in its top-level table and hides it
 * for every other destination.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.hm.dralavia.menu.MainFragment
import logging.Logger

class DestinationChangedListener(private val fragment: MainFragment) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val resName = fragment.requireContext().resources.getResourceName(destination.id)
        Logger.info("Destination changed. $resName")
        // An id missing from the table gives null, which counts as not top-level, so the bar is
        // hidden.
        if (fragment.topLevelDestinations[destination.id] == true) {
            fragment.showBottomNav()
        } else {
            fragment.hideBottomNav()
        }
    }
}
