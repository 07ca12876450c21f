package selection

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

/**
 * Bridges the Android [ActionMode] (context toolbar) and a [SelectionMenu] instance that
 * configures which items the contextual action bar shows and what tapping each item does.
 */
internal class SelectionActionModeCallback(
  private val menu: SelectionMenu,
) : ActionMode.Callback2() {

  override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
    return menu.dispatchItemClick(mode, item)
  }

  /**
   * Returning true starts the mode. populateMenu throws if mode or menu is null.
   */
  override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
    this.menu.populateMenu(mode, menu)
    return true
  }

  override fun onDestroyActionMode(mode: ActionMode?) {
    menu.onDismiss?.invoke()
  }

  // The mode/view parameters are not used.
  override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
    // toInt truncates toward zero, so 10.7 becomes 10 and -0.5 becomes 0.
    val bounds = menu.selectionBounds
    outRect?.set(
      /* left */ bounds.left.toInt(),
      /* top */ bounds.top.toInt(),
      /* right */ bounds.right.toInt(),
      /* bottom */ bounds.bottom.toInt()
    )
  }

  /**
   * Runs on each refresh and re-syncs items with the current callbacks, adding or removing items.
   * Returns false, meaning nothing changed, when mode or menu is null.
   */
  override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
    if (mode == null || menu == null) return false
    SelectionMenu.updateMenuItem(menu, MenuEntry.Copy, this.menu.onCopy)
    SelectionMenu.updateMenuItem(menu, MenuEntry.Paste, this.menu.onPaste)
    SelectionMenu.updateMenuItem(menu, MenuEntry.Cut, this.menu.onCut)
    SelectionMenu.updateMenuItem(menu, MenuEntry.SelectAll, this.menu.onSelectAll)
    return true
  }
}
