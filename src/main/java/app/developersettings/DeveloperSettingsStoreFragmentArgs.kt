/*
 * Rebuilds the store argument for a store screen from a navigation Bundle, and throws instead of
 * returning a partial object.
 */
package app.developersettings

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStore

import java.io.Serializable

data class DeveloperSettingsStoreFragmentArgs(
  val store: DeveloperSettingsStore,
) : NavArgs {
  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DeveloperSettingsStoreFragmentArgs {
      // Sets the class loader so the bundle can unmarshal the app's own classes when the stored
      // value is read.
      bundle.setClassLoader(DeveloperSettingsStoreFragmentArgs::class.java.classLoader)
      val __store : DeveloperSettingsStore?
      if (bundle.containsKey("store")) {
        // Checks the declared type, not the value; a type that is neither Parcelable nor
        // Serializable throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(DeveloperSettingsStore::class.java) ||
            Serializable::class.java.isAssignableFrom(DeveloperSettingsStore::class.java)) {
          __store = bundle.get("store") as DeveloperSettingsStore?
        } else {
          throw UnsupportedOperationException(DeveloperSettingsStore::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key mapped to null is rejected, so the returned args always hold a non-null
        // store.
        if (__store == null) {
          throw IllegalArgumentException("Argument \"store\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"store\" is missing and does not have an android:defaultValue")
      }
      return DeveloperSettingsStoreFragmentArgs(__store)
    }
  }
}
