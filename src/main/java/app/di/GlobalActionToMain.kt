/*
 * Navigation direction to the main destination that carries a tab, EXPLORE by default, and an
 * optional deep-link URL in its arguments.
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.hm.dralavia.menu.TabDestination
import java.io.Serializable

data class GlobalActionToMain constructor(
    val tabDestination: TabDestination = TabDestination.EXPLORE,
    val deepLinkingUrl: String? = null
) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried before Serializable; if TabDestination implements neither, no
            // tab key is written.
            if (Parcelable::class.java.isAssignableFrom(TabDestination::class.java)) {
                result.putParcelable("tabDestination", this.tabDestination as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TabDestination::class.java)) {
                result.putSerializable("tabDestination", this.tabDestination)
            }
            // This is written on every read, so a null URL still appears as a key with a null
            // value.
            result.putString("deepLinkingUrl", this.deepLinkingUrl)
            return result
        }
    override val actionId: Int
        get() = R.id.globalActionToMain
}
