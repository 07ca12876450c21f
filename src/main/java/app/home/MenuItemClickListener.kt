/*
 * Opens the scanner on any menu item click and reports the click as handled.
 */
package app.home

import android.view.MenuItem
import com.hm.dralavia.menu.MainFragment

class MenuItemClickListener(private val fragment: MainFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.navigateToScanner()
        return true
    }

}
