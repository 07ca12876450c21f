/*
 * Holds the callbacks and selection bounds behind a text-selection action bar, so that a menu item
 * is shown only while its callback is set. populateMenu adds items when the mode is created.
 * updateMenuItem adds or removes them as callbacks change, and dispatchItemClick routes taps to
 * the matching callback.
 */
package selection

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import geometry.SelectionBounds

/**
 * Mutable controller for the text-selection contextual action bar.
 */
internal class SelectionMenu(
  val onDismiss: (() -> Unit)?,
) {
  var selectionBounds: SelectionBounds = SelectionBounds.EMPTY
  var onCopy: (() -> Unit)? = null
  var onPaste: (() -> Unit)? = null
  var onCut: (() -> Unit)? = null
  var onSelectAll: (() -> Unit)? = null

  fun dispatchItemClick(mode: ActionMode?, item: MenuItem?): Boolean {
    // A null item throws, and an unknown id returns false without finishing the mode.
    when (item!!.itemId) {
      MenuEntry.Copy.id -> onCopy?.invoke()
      MenuEntry.Paste.id -> onPaste?.invoke()
      MenuEntry.Cut.id -> onCut?.invoke()
      MenuEntry.SelectAll.id -> onSelectAll?.invoke()
      else -> return false
    }
    // Finishing the mode after a handled tap hides the bar.
    mode?.finish()
    return true
  }

  fun populateMenu(mode: ActionMode?, menu: Menu?) {
    requireNotNull(menu)
    requireNotNull(mode)
    onCopy?.run { addMenuItem(menu, MenuEntry.Copy) }
    onPaste?.run { addMenuItem(menu, MenuEntry.Paste) }
    onCut?.run { addMenuItem(menu, MenuEntry.Cut) }
    onSelectAll?.run { addMenuItem(menu, MenuEntry.SelectAll) }
  }

  companion object {
    fun updateMenuItem(menu: Menu, menuItemData: MenuEntry, callback: (() -> Unit)?) {
      when {
        // Only missing items are added and only stale ones removed, which avoids duplicates when
        // the menu is prepared repeatedly.
        callback != null && menu.findItem(menuItemData.id) == null -> {
          addMenuItem(menu, menuItemData)
        }
        callback == null && menu.findItem(menuItemData.id) != null -> {
          menu.removeItem(menuItemData.id)
        }
      }
    }

    fun addMenuItem(menu: Menu, menuEntry: MenuEntry) {
      menu
        .add(0, menuEntry.id, menuEntry.order, menuEntry.titleResource)
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
    }
  }
}
