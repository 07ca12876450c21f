package app.previews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.common.applyTextCase
import app.theme.SlLocals

/**
 * A column with a title header, an optional icon button at the end of the header, and the content below.
 */
@Composable
fun SectionWithTitle(title: String, onClick: (() -> Unit)? = null, modifier: Modifier = Modifier, content: @Composable () -> Unit) {

    // Content goes below the header and outside its padded ConstraintLayout, so it gets none of
    // the header padding.
    Column(modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        ConstraintLayout(
            Modifier.fillMaxWidth().padding(start = 20.dp, top = 18.dp, end = 8.dp, bottom = 12.dp)
        ) {
            val (titleRef, iconRef) = createRefs()
            Text(
                text = title.applyTextCase(SlLocals.LocalTypography.current.h3),
                modifier = Modifier.constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    // Linking the end to the icon's start with fillToConstraints lets the title
                    // fill only the width left of the button, so long titles wrap instead of
                    // running under it; without the button it fills the header's width.
                    end.linkTo(if (onClick != null) iconRef.start else parent.end)
                    width = Dimension.fillToConstraints
                },
                textAlign = TextAlign.Start,
                style = SlLocals.LocalTypography.current.h3
            )
            // The info button is composed only when onClick is given.
            onClick?.let {
                IconButton(
                    onClick = onClick,
                    modifier = Modifier.constrainAs(iconRef) {
                        // Linking top and bottom to the title centres the button vertically on the
                        // title.
                        top.linkTo(titleRef.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(titleRef.bottom)
                    }.clip(CircleShape)
                ) {
                    Icon(Icons.Default.Info, contentDescription = null)
                }
            }
        }
        content()
    }
}
