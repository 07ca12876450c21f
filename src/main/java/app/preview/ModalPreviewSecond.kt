package app.preview

import androidx.compose.runtime.Composable

/**
 * The third value is null and error hints are shown; every callback is a no-op.
 */
internal val ModalPreviewSecond: @Composable () -> Unit = {
    miveTroSection(
        "12345", false, null,
        onPostcodeChange = IgnoreStringCallback.INSTANCE,
        onPostcodeCheckClick = EmptyActionThree.INSTANCE,
        onTryAgain = EmptyActionFour.INSTANCE,
        showHintTextForErrors = true,
    )
}
