/*
 * Carries a developer callback that displays a raw API response string.
 */
package app.config

data class DeveloperTooling(
    val showApiResponseDialog: (apiResponse: String) -> Unit
)
