/*
 * Outcome of an interactive login: success, user cancellation, or a wrapped error.
 */
package auth

sealed interface AuthResult {
    data object Success : AuthResult
    data object Cancelled : AuthResult
    data class Error(val exception: Exception) : AuthResult
}
