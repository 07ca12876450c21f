/*
 * Holds the main fragment's navigation arguments, a tab to open and an optional deep-link URL, and
 * rebuilds them from a Bundle, using EXPLORE and null as defaults when keys are absent.
 */
package app.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hm.dralavia.menu.TabDestination
import java.io.Serializable

data class MainFragmentArgs(
    val tabDestination: TabDestination,
    val deepLinkingUrl: String?
) : NavArgs {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.home.MainFragmentArgs {
            var tabDestination = TabDestination.EXPLORE
            // Sets the bundle's class loader so it can unmarshal a TabDestination stored as
            // Parcelable or Serializable.
            bundle.setClassLoader(app.home.MainFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("tabDestination")) {
                // The check looks only at the TabDestination class, so it passes or throws the
                // same way for every bundle that has the key.
                if (Parcelable::class.java.isAssignableFrom(TabDestination::class.java) ||
                    Serializable::class.java.isAssignableFrom(TabDestination::class.java)
                ) {
                    // A key that is present but holds null throws instead of falling back to
                    // EXPLORE.
                    tabDestination = bundle.get("tabDestination") as TabDestination?
                        ?: throw IllegalArgumentException("Argument \"tabDestination\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        TabDestination::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
            // The URL is null both when the key is missing and when it holds null.
            return app.home.MainFragmentArgs(tabDestination, if (bundle.containsKey("deepLinkingUrl")) bundle.getString("deepLinkingUrl") else null)
        }
    }

    /**
     * Gives the same values as fromBundle on an empty bundle.
     */
    constructor() : this(tabDestination = TabDestination.EXPLORE, deepLinkingUrl = null)
}
