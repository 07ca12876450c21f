package app.preview

import androidx.compose.runtime.Composable

/**
 * The third value is false and error hints are shown; every callback is a no-op.
 */
internal val ModalPreviewThird: @Composable () -> Unit = {
    miveTroSection(
        "12345", false, false,
        onPostcodeChange = IgnoreStringHandler.INSTANCE,
        onPostcodeCheckClick = EmptyActionFive.INSTANCE,
        onTryAgain = EmptyActionSix.INSTANCE,
        showHintTextForErrors = true,
    )
}
