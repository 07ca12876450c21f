/*
 * Handles a menu item tap by opening the fragment's scanner and reporting the click as consumed.
 */
package app.velnoro

import android.view.MenuItem
import com.hm.dralavia.menu.velnoRo.MainVelnoRoFragment

class MenuItemClickListener(
    private val fragment: MainVelnoRoFragment
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(
        item: MenuItem
    ): Boolean {
        fragment.openScanner()
        return true
    }
}
