/*
 * Holds a string and passes it to PlayBadge when invoked during composition.
 */
package app.dialog

import androidx.compose.runtime.Composable

class TitleTextAltLambda(val text: String) {
    @Composable
    operator fun invoke() {
        PlayBadge(text)
    }

}
