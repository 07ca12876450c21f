package app.preview

import androidx.compose.runtime.Composable

/**
 * The third value is true and error hints are hidden; every callback is a no-op.
 */
internal val ModalPreviewFirst: @Composable () -> Unit = {
    MiveTroSection(
        "12345", false, true,
        onPostCodeChange = IgnoreStringAction.INSTANCE,
        onPostCodeCheckClick = EmptyActionOne.INSTANCE,
        onTryAgain = EmptyActionTwo.INSTANCE,
        isCheckEnabled = true,
    )
}
