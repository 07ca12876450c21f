/*
 * Previews MiveTroSection with postcode "12345", a null third argument and the check disabled;
 * every callback is a no-op.
 */
package app.preview

import androidx.compose.runtime.Composable

internal val ModalPreviewSecond: @Composable () -> Unit = {
    MiveTroSection(
        "12345", false, null,
        onPostCodeChange = IgnoreStringCallback.INSTANCE,
        onPostCodeCheckClick = EmptyActionThree.INSTANCE,
        onTryAgain = EmptyActionFour.INSTANCE,
        isCheckEnabled = false,
    )
}
