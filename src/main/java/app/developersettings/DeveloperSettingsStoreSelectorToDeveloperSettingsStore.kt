/*
 * Describes the navigation action from the store selector to a store screen, packing the chosen
 * store under the "store" key that DeveloperSettingsStoreFragmentArgs.fromBundle reads back.
 */
package app.developersettings

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStore

import java.io.Serializable

data class DeveloperSettingsStoreSelectorToDeveloperSettingsStore(
  val store: DeveloperSettingsStore,
) : NavDirections {
  override val actionId: Int = R.id.developerSettingsStoreSelectorToDeveloperSettingsStore

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is tried first, so a type implementing both goes in as Parcelable; a fresh
      // Bundle is built on every read of arguments.
      if (Parcelable::class.java.isAssignableFrom(DeveloperSettingsStore::class.java)) {
        result.putParcelable("store", this.store as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DeveloperSettingsStore::class.java)) {
        result.putSerializable("store", this.store as Serializable)
      } else {
        throw UnsupportedOperationException(DeveloperSettingsStore::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
