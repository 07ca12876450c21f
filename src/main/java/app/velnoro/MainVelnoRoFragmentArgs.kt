/*
 * Holds the fragment's navigation argument, the starting tab, and rebuilds it from a Bundle,
 * falling back to DISCOVER when the key is absent.
 */
package app.velnoro

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hm.dralavia.menu.velnoRo.TabDestination
import java.io.Serializable

public data class MainVelnoRoFragmentArgs(
    public val tabDestination: TabDestination = TabDestination.DISCOVER
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): MainVelnoRoFragmentArgs {
            // Setting the class loader lets the bundle unparcel the tab value using this app's
            // classes.
            bundle.classLoader = MainVelnoRoFragmentArgs::class.java.classLoader
            val __tabDestination : TabDestination?
            if (bundle.containsKey("tabDestination")) {
                // Checks that the type can be read from a bundle; otherwise an
                // UnsupportedOperationException is thrown.
                if (Parcelable::class.java.isAssignableFrom(TabDestination::class.java) ||
                    Serializable::class.java.isAssignableFrom(TabDestination::class.java)) {
                    __tabDestination = bundle.get("tabDestination") as TabDestination?
                    if (__tabDestination == null) {
                        throw IllegalArgumentException("Argument \"tabDestination\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(TabDestination::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __tabDestination = TabDestination.DISCOVER
            }
            return MainVelnoRoFragmentArgs(__tabDestination)
        }
    }
}
