/*
 * Navigation direction to the instant main destination that passes only a tab from the instant
 * menu package, EXPLORE by default.
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.hm.dralavia.menu.instant.TabDestination
import java.io.Serializable

data class GlobalActionToMainInstant constructor(
    val tabDestination: TabDestination = TabDestination.EXPLORE
) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried before Serializable; if this TabDestination implements neither,
            // the returned Bundle is empty.
            if (Parcelable::class.java.isAssignableFrom(TabDestination::class.java)) {
                result.putParcelable("tabDestination", this.tabDestination as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TabDestination::class.java)) {
                result.putSerializable("tabDestination", this.tabDestination)
            }
            return result
        }
    override val actionId: Int
        get() = R.id.globalActionToMainInstant
}
