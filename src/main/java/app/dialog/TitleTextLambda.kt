/*
 * Holds a string and passes it to RemoteImage when invoked during composition.
 */
package app.dialog

import androidx.compose.runtime.Composable

class TitleTextLambda(val text: String) {
    @Composable
    operator fun invoke() {
        RemoteImage(text)
    }

}
