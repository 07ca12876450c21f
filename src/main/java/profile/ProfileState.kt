/*
 * Immutable profile screen state; the defaults describe an idle, signed-out screen with no user
 * name, menu items, signup configuration or version number.
 */
package profile

import app.config.MenuItem2
import app.config.SignupConfiguration

data class ProfileState(
    val isLoading: Boolean = false,
    val userName: String? = null,
    val isSignedIn: Boolean = false,
    val menuItems: List<MenuItem2> = emptyList(),
    val signupConfiguration: SignupConfiguration? = null,
    val versionNumber: String? = null
)
