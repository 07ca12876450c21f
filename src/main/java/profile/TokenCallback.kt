package profile

import androidx.compose.ui.platform.ClipboardManager

/**
 * Does nothing when either lookup yields null, so onToken never receives null.
 */
class TokenCallback(
    val stateHolder: ClipboardManager,
    val onToken:  (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Forwards the held text, if there is any, to the callback
        stateHolder.getText()?.let { state ->
            state.text?.let { token: String ->
                onToken(token)
            }
        }
    }
}
