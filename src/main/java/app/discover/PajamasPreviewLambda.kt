/*
 * Renders SearchHeader with no-op handlers, a fixed query of Pajamas and fixed boolean flags, so
 * the header's appearance can be seen without real state.
 */
package app.discover

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue

class PajamasPreviewLambda : @Composable () -> Unit {
    @Composable override fun invoke() {
        SearchHeader(
            false,
            true,
            NoOpAction,
            NoOpActionHandler,
            IgnoreArgAction,
            NoOpAction,
            NoOpAction,
            true,
            TextFieldValue("Pajamas"),
            true,
        )
    }

    companion object {
        val instance: @Composable () -> Unit = PajamasPreviewLambda()
    }
}
