package app.menu.instant

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import com.hm.dralavia.menu.instant.MainInstantFragment

class MainInstantInsetsListener(val fragment: MainInstantFragment, navController: NavController) :
    OnApplyWindowInsetsListener {

    val navController: NavController = navController

    override fun onApplyWindowInsets(
        v: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {

        // The bottom navigation is hidden while the keyboard is open and shown again
        // afterwards only if the current destination allows it.
        val hasKeyboard = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
        if (hasKeyboard) {
            fragment.hideBottomNav()
        } else {
            // If currentDestination is null, nothing changes. A destination missing from
            // bottomNavVisibility counts as hidden, and this branch never hides the bar.
            navController.currentDestination?.id?.let {
                val visible = fragment.bottomNavVisibility[it] == true
                if (visible) {
                    fragment.showBottomNav()
                }
            }
        }
        // The insets are returned unchanged, so they still reach later listeners and child views.
        return windowInsets
    }
}
