/*
 * Navigation direction to the start destination that carries one flag, skipOnboardingLogin, which
 * defaults to false.
 */
package app.di

import android.os.Bundle
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R

data class GlobalActionToStart constructor(
    val skipOnboardingLogin: Boolean = false
) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // This is written on every read, so the destination always finds the key.
            result.putBoolean("skipOnboardingLogin", this.skipOnboardingLogin)
            return result
        }
    override val actionId: Int
        get() = R.id.globalActionToStart
}
