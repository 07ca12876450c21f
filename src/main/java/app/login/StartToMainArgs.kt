/*
 * Describes the navigation action from the start screen to the main screen. It carries the tab to
 * open, which defaults to explore, and an optional deep-link URL, and packs both into the Bundle
 * handed to navigation.
 */
package app.login

import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.hm.dralavia.menu.TabDestination
import java.io.Serializable

data class StartToMainArgs(
    val tabDestination: TabDestination = TabDestination.EXPLORE,
    val deepLinkingUrl: String? = null,
) : NavDirections {
    override val actionId: Int = R.id.startToMain

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: android.os.Bundle
        get() {
            val result = android.os.Bundle()
            // The put method depends on TabDestination's runtime type. Parcelable is used if the
            // type is Parcelable, otherwise Serializable; if it is neither, the tab key is left
            // out.
            if (Parcelable::class.java.isAssignableFrom(TabDestination::class.java)) {
                result.putParcelable("tabDestination", tabDestination as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TabDestination::class.java)) {
                result.putSerializable("tabDestination", tabDestination as Serializable)
            }
            // A null URL is still written, so the receiver finds the key present with a null
            // value.
            result.putString("deepLinkingUrl", this.deepLinkingUrl)
            return result
        }

    override fun toString(): String =
        "StartToMain(tabDestination=$tabDestination, deepLinkingUrl=$deepLinkingUrl)"
}
