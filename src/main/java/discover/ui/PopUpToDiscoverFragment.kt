/*
 * Navigation action back to the discover screen whose Bundle carries the search flag and three
 * optional codes.
 */
package discover.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R

/**
 * Navigation action that pops back to the discover fragment with the given arguments.
 */
internal data class PopUpToDiscoverFragment(
    val searchInitiallyActive: Boolean = false,
    val collection: String? = null,
    val topCategoryCode: String? = null,
    val category: String? = null,
) : NavDirections {
  override val actionId: Int
    get() = R.id.popUpToDiscoverFragment

  override val arguments: Bundle
    get() {
      // A new Bundle is built on each read of arguments.
      val result = Bundle()
      result.putBoolean("searchInitiallyActive", this.searchInitiallyActive)
      // A null value is still stored under its key, so all four keys are always present.
      result.putString("collection", this.collection)
      result.putString("topCategoryCode", this.topCategoryCode)
      result.putString("category", this.category)
      return result
    }
}
