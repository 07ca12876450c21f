/*
 * Draws a row of small dots bound to a PagerState, so the filled dot moves as the pager's current
 * page changes.
 */
package app.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.SlLocals

/** One dot per page; the current page's dot is filled. */
@Composable
fun PagerIndicator(modifier: Modifier, pagerState: PagerState) {
    val colors = SlLocals.LocalSlColors.current
    Row(modifier, Arrangement.spacedBy(6.dp)) {
        // The dot count follows pageCount, so zero pages give an empty row.
        repeat(pagerState.pageCount) {
            // Each 6dp circle takes the primary text colour when current, else the surface colour.
            Box(Modifier.size(6.dp).background(if (it == pagerState.currentPage) colors.textPrimary else colors.surfacePrimary, CircleShape))
        }
    }
}
