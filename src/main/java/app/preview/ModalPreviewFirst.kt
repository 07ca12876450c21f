package app.preview

import androidx.compose.runtime.Composable

/**
 * The third value is true and showHintTextForErrors is false; every callback is a no-op.
 */
internal val ModalPreviewFirst: @Composable () -> Unit = {
    miveTroSection(
        "12345", false, true,
        onPostcodeChange = IgnoreStringAction.INSTANCE,
        onPostcodeCheckClick = EmptyActionOne.INSTANCE,
        onTryAgain = EmptyActionTwo.INSTANCE,
        showHintTextForErrors = false,
    )
}
