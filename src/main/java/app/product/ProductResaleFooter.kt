/*
 * Builds the full-width footer for resale products. A row holds an optional icon beside a title
 * and subtitle taken from string resources, and a ColoredSurface sits below the row. Colours and
 * text styles are read from the SlLocals composition locals, so the footer follows whatever theme
 * is provided above it.
 */
package app.product

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.applyTextCase
import app.previews.ColoredSurface
import app.theme.SlLocals
import com.hm.monki.monkispace.R

object ProductResaleFooter {
    @Composable
    fun resaleFooter(resaleIcon: Int?) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The padding is 20dp horizontal and 16dp vertical, since the second positional
            // argument is vertical. Top alignment lines the icon up with the title rather than
            // centring it on both lines.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // With no icon, the text starts at the left padding with no 12dp gap, because
                // spacedBy only spaces children that exist.
                if (resaleIcon != null) {
                    // A null contentDescription marks the icon as decorative for accessibility, so
                    // the title beside it carries the meaning.
                    Image(
                        painter = painterResource(resaleIcon),
                        contentDescription = null,
                    )
                }

                Column(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // The title's case is converted to match the h4 style it is drawn in, while
                    // the subtitle keeps the resource text as written.
                    Text(
                        text = stringResource(R.string.sl_productDetails_resaleFooterTitle_label)
                            .applyTextCase(SlLocals.LocalTypography.current.h4),
                        color = SlLocals.LocalSlColors.current.textPrimary,
                        style = SlLocals.LocalTypography.current.h4,
                    )

                    Text(
                        text = stringResource(R.string.sl_productDetails_resaleFooterSubtitle_text),
                        color = SlLocals.LocalSlColors.current.textPrimary,
                        style = SlLocals.LocalTypography.current.pExtraSmall,
                    )
                }
            }

            ColoredSurface()
        }
    }
}
