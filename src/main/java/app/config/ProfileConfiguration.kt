/*
 * Keeps separate menu lists for signed-in and signed-out users, plus optional signup settings,
 * defaulting to empty and null.
 */
package app.config

data class ProfileConfiguration(
    val signupConfiguration: SignupConfiguration? = null,
    val signedInMenuItems: List<MenuItem2> = emptyList(),
    val signedOutMenuItems: List<MenuItem2> = emptyList(),
)
