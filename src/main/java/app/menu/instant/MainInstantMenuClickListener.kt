/*
 * Opens the fragment's scanner for any clicked menu item and always reports the click as handled.
 */
package app.menu.instant

import android.view.MenuItem
import com.hm.dralavia.menu.instant.MainInstantFragment

class MainInstantMenuClickListener(val fragment: MainInstantFragment) :
    MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.openScanner()
        return true
    }
}
