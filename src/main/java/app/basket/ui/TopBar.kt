/*
 * Draws a top bar whose background and title fade in and out over 200 ms as visible changes, while
 * the back and close buttons stay drawn at all times. The close button is always placed in the
 * actions slot. When a back action is given, a back icon fills the navigation slot and the title
 * moves to its own line below the bar, followed by an 8 dp gap. Otherwise the title sits inside
 * the bar. The shared TitleText helper draws the title in both cases with the same animated alpha.
 */
package app.basket.ui

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.common.applyTextCase
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography
import com.hm.monki.monkispace.R
import ui.button.IconButton

@Composable
fun TopBar(
    title: String,
    visible: Boolean,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null,
    closeModifier: Modifier = Modifier,
) {
    // The State itself, not its value, is handed to TitleText, so the title's alpha is read where
    // it is drawn. A target of 0 fades to fully clear, and 1 fades to fully opaque.
    val alpha = animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(durationMillis = 200, easing = FastOutLinearInEasing),
        label = "Animated top bar alpha transition"
    )
    val colors = LocalSlColors.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.surfacePrimary.copy(alpha = alpha.value)),
    ) {
        TopAppBar(
            title = {
                // Without a back button the title sits inside the bar, otherwise it is shown below it
                if (onBackClick == null) {
                    TitleText(
                        title = title,
                        alpha = alpha,
                        startPadding = 20f - 12f
                    )
                }
            },
            modifier = Modifier.clipToBounds(),
            navigationIcon = onBackClick?.let { action ->
                {
                    IconButton(
                        icon = painterResource(R.drawable.sl_ic_arrow_back_small),
                        contentDescription = stringResource(R.string.sl_general_back_action),
                        onClick = { action() },
                    )
                }
            },
            actions = {
                IconButton(
                    modifier = closeModifier,
                    icon = painterResource(R.drawable.sl_ic_close_small),
                    contentDescription = stringResource(R.string.sl_general_close_action),
                    onClick = { onCloseClick() },
                )
            },
            backgroundColor = Color.Transparent,
            elevation = 0.dp,
        )
        if (onBackClick != null) {
            TitleText(
                title = title,
                alpha = alpha,
                startPadding = 20f
            )
            // This gap appears only with the title row below the bar. A bar without a back action
            // has no bottom spacing.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Shows the title on a single line, cut off with an ellipsis when too long. The start padding is
 * given in dp as a Float.
 */
@Composable
private fun TitleText(
    title: String,
    alpha: State<Float>,
    startPadding: Float,
) {
    val typography = LocalTypography.current
    val caseTransformedTitle = title.applyTextCase(typography.productTitleSmall)
    Text(
        text = caseTransformedTitle,
        style = typography.productTitleSmall,
        color = LocalSlColors.current.textPrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        modifier = Modifier
            .padding(start = startPadding.dp)
            .alpha(alpha.value)
    )
}
