/*
 * Adapts ScanArrowDown2 into a function of Composer and Int that replays it with the stored scope,
 * callback and flags.
 */
package app.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class InstagramCarouselContent(
    private val state: ColumnScope,
    private val onRetry: () -> Unit,
    private val changed: Int,
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, p1: Int) {
        ScanArrowDown2(
            state,
            onRetry,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
