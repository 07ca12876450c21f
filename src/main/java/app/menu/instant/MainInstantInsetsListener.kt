package app.menu.instant

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.hm.dralavia.menu.instant.MainInstantFragment
import j5.j0_2
import j5.m_2

class MainInstantInsetsListener(val fragment: MainInstantFragment, navController: j0_2) :
    OnApplyWindowInsetsListener {

    val navController: m_2 = navController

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
            // If f() or its h is null, nothing changes. A destination missing from
            // bottomNavVisibility counts as hidden, and this branch never hides the bar.
            navController.f()?.h?.let {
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
