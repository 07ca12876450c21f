/*
 * Reacts to window inset changes by hiding the bottom navigation while the keyboard is visible.
 * Afterwards it restores the nav for destinations flagged in the fragment's map.
 */
package app.velnoro

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import com.hm.dralavia.menu.velnoRo.MainVelnoRoFragment

class WindowInsetsListener(
    private val fragment: MainVelnoRoFragment,
    private val navController: NavController
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Hide the bottom navigation while the keyboard is shown
        if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
            fragment.hideBottomNav()
        } else {
            // With no current destination, visibility is left unchanged.
            val destinationId = navController.currentDestination?.id ?: return insets
            // Unflagged destinations get no show call, so the nav stays as it was.
            if (fragment.hideBottomNavDestinations[destinationId] == true) {
                fragment.showBottomNav()
            }
        }
        return insets
    }
}
