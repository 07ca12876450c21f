package bottomnav

import android.view.MenuItem
import androidx.navigation.NavController
import com.google.android.material.navigation.NavigationBarView

/** Reselecting a tab pops back to that tab's start, keeping the start itself. */
class TabReselectedListener(private val navController: NavController) : NavigationBarView.OnItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) {
        navController.popBackStack(item.itemId, false)
    }
}
