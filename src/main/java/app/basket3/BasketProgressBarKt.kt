/*
 * Shows the basket discount progress bar by hosting a BasketDiscountProgressView in Compose, or a
 * colored placeholder box with italic text when rendered in inspection mode. Each update with a
 * non-null bundle builds a BasketProgressBarChange and turns it into BasketProgressBarData stored
 * on the view. It then sets the bar's start state, fills the discount label and, after the first
 * update, starts an animation. The level of the last applied bundle is remembered so the next
 * change knows where it came from.
 */
package app.basket3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.basket.ui2.BasketDiscountProgressView
import app.basket2.BasketProgressBarData
import app.theme.SlLocals.LocalSlColors
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.repository.data.BasketBundle
import com.dralavia.sdk.internal.ui.basket.BasketProgressBarChange
import format.toDiscountFormattedString

val placeholderPreviewHeight = 70.dp

@Composable
fun BasketProgressBar(bundle: BasketBundle?) {
    val ctx = LocalContext.current
    // Level of the last applied bundle; it survives recomposition and stays null until the first
    // non-null bundle is shown.
    val prevLevelState = remember {
        mutableStateOf<Int?>(null)
    }

    val inPreviewMode = LocalInspectionMode.current
    if (inPreviewMode) {
        val colors = LocalSlColors.current
        // Placeholder shown instead of the Android view when rendering in inspection mode
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(placeholderPreviewHeight)
                .background(colors.brandSecondary),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "ProgressBar placeholder",
                modifier = Modifier.align(Alignment.Center),
                color = colors.brandTertiary,
                fontStyle = FontStyle.Italic
            )
        }
    } else {
        AndroidView(
            factory = {
                BasketDiscountProgressView(ctx, null)
            },
            modifier = Modifier.fillMaxWidth(),
            update = {
                if (bundle != null) {
                    // Progress is scaled by 100, so 0.4 becomes 40f; with no previous level, the
                    // change starts and ends at the same level.
                    val change = BasketProgressBarChange(
                        bundle.discount.toFloat(),
                        bundle.level,
                        prevLevelState.value ?: bundle.level,
                        bundle.progress.toFloat() * 100,
                        maxLevel = bundle.maxLevel
                    )
                    // Each new state starts from the view's previous target, so level 1 at 40
                    // followed by level 2 at 10 animates from level 1, 40 to level 2, 10; the
                    // first data has nothing to animate from, and maxLevel keeps the first value
                    // set.
                    it.data = BasketProgressBarData(
                        levelTo = change.levelTo,
                        levelFrom = it.data?.levelTo ?: change.levelFrom,
                        progressTo = change.progressTo,
                        progressFrom = it.data?.progressTo ?: change.progressFrom,
                        lightColor = false,
                        shouldAnimate = it.data != null,
                        maxLevel = it.data?.maxLevel ?: change.maxLevel
                    )
                    it.binding.run {
                        // Inside run, it still refers to the view, whose data was assigned just
                        // above; when animating, the bar is placed at the start state, otherwise
                        // straight at the target.
                        val data = it.data!!
                        (levelProgress as com.dralavia.sdk.internal.ui.view.BasketProgressBar).setProgressState(
                            if (data.shouldAnimate) data.levelFrom else change.levelTo,
                            if (data.shouldAnimate) data.progressFrom else data.progressTo,
                            data.lightColor
                        )
                        bagDiscount.text = it.resources.getString(R.string.sl_basket_bagDiscount_label).plus(
                                " "+change.discount.toDouble().toDiscountFormattedString())
                        if (data.shouldAnimate) {
                            (levelProgress as com.dralavia.sdk.internal.ui.view.BasketProgressBar).createBasketAnimation(data).start()
                        }
                    }
                    prevLevelState.value = bundle.level
                }
            })
    }
}
