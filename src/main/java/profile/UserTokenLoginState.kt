/*
 * Holds dialog visibility, loading flag, entered token and optional error message.
 */
package profile

data class UserTokenLoginState(
    val showDialog: Boolean = false,
    val isLoading: Boolean = false,
    val userToken: String = "",
    val error: String? = null
)
