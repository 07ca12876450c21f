/*
 * Module-internal navigation direction to the velnoRo main destination that passes one tab from
 * that package's TabDestination, DISCOVER by default.
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.hm.dralavia.menu.velnoRo.TabDestination
import java.io.Serializable

internal data class GlobalActionToMainVelnoRo constructor(
    val tabDestination: TabDestination = TabDestination.DISCOVER
) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried before Serializable; if the class implements neither, the Bundle
            // comes back empty and carries no tab.
            if (Parcelable::class.java.isAssignableFrom(TabDestination::class.java)) {
                result.putParcelable("tabDestination", this.tabDestination as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TabDestination::class.java)) {
                result.putSerializable("tabDestination", this.tabDestination)
            }
            return result
        }
    override val actionId: Int
        get() = R.id.globalActionToMainVelnoRo
}
