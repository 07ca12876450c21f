/*
 * On each navigation destination change, logs the destination's resource name and shows or hides
 * the fragment's bottom navigation.
 */
package app.velnoro

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import logging.Logger
import com.hm.dralavia.menu.velnoRo.MainVelnoRoFragment

class DestinationChangedListener(
    private val fragment: MainVelnoRoFragment
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        Logger.info("Destination changed. ${fragment.requireContext().resources.getResourceName(destination.id)}")

        // Only ids mapped to true show the bottom nav; a missing id or a false value hides it.
        if (fragment.hideBottomNavDestinations[destination.id] == true) {
            fragment.showBottomNav()
        } else {
            fragment.hideBottomNav()
        }
    }
}
