/*
 * Internal navigation action from the start screen to the VelnoRo main screen. It carries a tab
 * from its own menu package, defaulting to discover, under the same bundle key as the other
 * start-to-main actions.
 */
package app.login

import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.hm.dralavia.menu.velnoRo.TabDestination
import java.io.Serializable

internal data class StartToMainVelnoRoArgs(
    val tabDestination: TabDestination = TabDestination.DISCOVER,
) : NavDirections {
    override val actionId: Int = R.id.startToMainVelnoRo

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: android.os.Bundle
        get() {
            val result = android.os.Bundle()
            // The serialization path is picked by checking the TabDestination class at runtime. If
            // that class is neither Parcelable nor Serializable, the returned bundle has no tab.
            if (Parcelable::class.java.isAssignableFrom(TabDestination::class.java)) {
                result.putParcelable("tabDestination", tabDestination as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TabDestination::class.java)) {
                result.putSerializable("tabDestination", tabDestination as Serializable)
            }
            return result
        }

    /**
     * Logs show the action name, not the data class name.
     */
    override fun toString(): String = "StartToMainVelnoRo(tabDestination=$tabDestination)"
}
