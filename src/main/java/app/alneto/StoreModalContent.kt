/*
 * Draws the modal header inside a ConstraintLayoutScope supplied by the caller: a title text and a
 * close button, each positioned against the other through constraint references. invoke must run
 * inside that ConstraintLayout's content, because createRefs and constrainAs only work within its
 * scope. Tapping the close button passes Dismiss to onAction.
 */
package app.alneto

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.common.applyTextCase
import app.theme.SlLocals.LocalTypography
import com.hm.monki.monkispace.R

/**
 * Header of the Shop Local modal: the title and a close button laid out in [constraintScope].
 *
 * The close button sends [Dismiss] to [onAction].
 */
internal class StoreModalContent(
    private val constraintScope: ConstraintLayoutScope,
    private val onClose: () -> Unit = {},
    private val onAction: (StoreAction) -> Unit,
) {
    @Composable
    operator fun invoke() = with(constraintScope) {
        // The refs bind in declaration order, first the title and then the close button, so each
        // constrainAs below can link to the other.
        val (titleRef, closeButton) = createRefs()

        // The label's casing is adjusted to match the h3 style that also renders the text below.
        val title = stringResource(R.string.sl_alneToModal_title_label)
            .applyTextCase(LocalTypography.current.h3)

        Text(
            text = title,
            modifier = Modifier.constrainAs(titleRef) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                // Ending at the button's start and filling the constraints makes a long title wrap
                // before the button instead of running under it.
                end.linkTo(closeButton.start)
                width = Dimension.fillToConstraints
            },
            textAlign = TextAlign.Start,
            style = LocalTypography.current.h3,
        )

        // Clipping to a circle after positioning keeps the button's drawing, including its press
        // indication, round.
        IconButton(
            onClick = { onAction(Dismiss) },
            modifier = Modifier
                .constrainAs(closeButton) {
                    // Linking both top and bottom to the title's edges centres the button
                    // vertically on the title.
                    top.linkTo(titleRef.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(titleRef.bottom)
                }
                .clip(CircleShape),
            content = ComposableSingletons.CloseIconContent,
        )
    }
}
