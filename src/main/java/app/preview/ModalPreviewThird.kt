/*
 * Previews MiveTroSection with postcode "12345", false as the third argument and the check
 * disabled; every callback is a no-op.
 */
package app.preview

import androidx.compose.runtime.Composable

internal val ModalPreviewThird: @Composable () -> Unit = {
    MiveTroSection(
        "12345", false, false,
        onPostCodeChange = IgnoreStringHandler.INSTANCE,
        onPostCodeCheckClick = EmptyActionFive.INSTANCE,
        onTryAgain = EmptyActionSix.INSTANCE,
        isCheckEnabled = false,
    )
}
