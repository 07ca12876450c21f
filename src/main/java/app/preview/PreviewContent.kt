/*
 * Holds the check-again button label as a composable lambda instance with a fixed key and tracking
 * off, exposed as a static field for Java callers.
 */
package app.preview

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object PreviewContent {
    @JvmField
    val checkAgainButton: ComposableLambda =
        composableLambdaInstance(621811002, false, CheckAgainButtonLabel)

    init {
        composableLambdaInstance(1354792265, false, ModalPreviewFirst)
        composableLambdaInstance(342148136, false, ModalPreviewSecond)
        composableLambdaInstance(-630136690, false, ModalPreviewThird)
    }
}
