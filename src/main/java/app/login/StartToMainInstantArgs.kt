/*
 * Navigation action from the start screen to the instant main screen. It carries only a tab from
 * the instant menu package, defaulting to explore.
 */
package app.login

import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.hm.dralavia.menu.instant.TabDestination
import java.io.Serializable

data class StartToMainInstantArgs(
    val tabDestination: TabDestination = TabDestination.EXPLORE,
) : NavDirections {
    override val actionId: Int = R.id.startToMainInstant

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: android.os.Bundle
        get() {
            val result = android.os.Bundle()
            // Parcelable wins when the type is both Parcelable and Serializable. A type that is
            // neither leaves the bundle empty.
            if (Parcelable::class.java.isAssignableFrom(TabDestination::class.java)) {
                result.putParcelable("tabDestination", tabDestination as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TabDestination::class.java)) {
                result.putSerializable("tabDestination", tabDestination as Serializable)
            }
            return result
        }

    /**
     * The string names the action, not the data class.
     */
    override fun toString(): String = "StartToMainInstant(tabDestination=$tabDestination)"
}
