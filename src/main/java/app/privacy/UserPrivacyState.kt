/*
 * UI state for the privacy screen; navigateBack starts false until terms acceptance succeeds.
 */
package app.privacy

data class UserPrivacyState(
    val navigateBack: Boolean = false,
)
