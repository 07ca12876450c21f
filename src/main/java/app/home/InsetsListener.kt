/*
 * Hides the fragment's bottom navigation while the on-screen keyboard is visible, and once it is
 * gone shows the bar again only if the current destination is marked top-level.
 */
package app.home

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import com.hm.dralavia.menu.MainFragment

class InsetsListener(
    private val navController: NavController,
    private val fragment: MainFragment
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
            fragment.hideBottomNav()
        } else {
            val destination = navController.currentDestination
            // Non-top-level destinations are left as they are, because this branch never hides the
            // bar.
            if (destination != null && fragment.topLevelDestinations[destination.id] == true) {
                fragment.showBottomNav()
            }
        }
        // The same insets object is returned, so nothing is consumed here.
        return insets
    }
}
