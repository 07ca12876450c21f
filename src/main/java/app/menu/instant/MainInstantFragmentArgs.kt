/*
 * Holds the tab argument for the main instant fragment and rebuilds it from a navigation Bundle,
 * using EXPLORE when the key is absent.
 */
package app.menu.instant

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hm.dralavia.menu.instant.TabDestination
import java.io.Serializable

data class MainInstantFragmentArgs(
    val tabDestination: TabDestination = TabDestination.EXPLORE
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainInstantFragmentArgs {
            // The class loader is set so that values of this app's classes can be read back out of
            // the bundle.
            bundle.setClassLoader(MainInstantFragmentArgs::class.java.classLoader)
            val __tabDestination: TabDestination
            if (bundle.containsKey("tabDestination")) {
                // The check is made on the TabDestination class itself, so its outcome is the same
                // on every call.
                if (Parcelable::class.java.isAssignableFrom(TabDestination::class.java) ||
                    Serializable::class.java.isAssignableFrom(TabDestination::class.java)
                ) {
                    // A key that is present but holds null throws instead of falling back to the
                    // default.
                    __tabDestination = bundle.get("tabDestination") as TabDestination?
                        ?: throw IllegalArgumentException("Argument \"tabDestination\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(TabDestination::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __tabDestination = TabDestination.EXPLORE
            }
            return MainInstantFragmentArgs(__tabDestination)
        }
    }

}
