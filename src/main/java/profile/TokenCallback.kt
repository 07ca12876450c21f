package profile

import androidx.compose.ui.platform.g1_2

/**
 * Does nothing when either lookup yields null, so onToken never receives null.
 */
class TokenCallback(
    val stateHolder: g1_2,
    val onToken:  (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Forwards the held text, if there is any, to the callback
        stateHolder.a()?.let { state ->
            state.a?.let { token: String ->
                onToken(token)
            }
        }
    }
}
