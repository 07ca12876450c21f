/*
 * Shows a tinted banner saying whether delivery is available, with the checked post code below it.
 * One Boolean drives parallel when blocks that pick the surface color, the tint, the icon and the
 * headline string, so they always switch together. Colors and text styles are read from
 * composition locals rather than passed in.
 */
package app.preview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.monki.monkispace.R
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography

@Composable
fun DeliveryStatus(
    isDeliverable: Boolean,
    postCode: String,
    city: String?,
    modifier: Modifier = Modifier
) {
    val backgroundColor = when {
        isDeliverable -> LocalSlColors.current.successSurface
        else -> LocalSlColors.current.errorSurface
    }
    val contentColor = when {
        isDeliverable -> LocalSlColors.current.successText
        else -> LocalSlColors.current.errorText
    }
    val iconPainter = when {
        isDeliverable -> painterResource(R.drawable.sl_ic_check)
        else -> painterResource(R.drawable.sl_ic_block)
    }

    // The caller's modifier goes only to this Surface. The inner Row starts from a fresh Modifier,
    // so caller sizing never reaches the inner padding or layout.
    Surface(
        color = backgroundColor,
        modifier = modifier
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The icon has no content description because it is decorative, and the headline text
            // carries the same meaning for accessibility.
            Icon(
                painter = iconPainter,
                contentDescription = null,
                tint = contentColor,
            )
            Spacer(modifier = Modifier.width(4.dp))
            // weight(1f) gives the text column all the width left after the icon and spacer, so
            // long text wraps instead of overflowing.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = when {
                        isDeliverable -> stringResource(R.string.sl_alneToModal_deliveryAvailable_label)

                        else -> stringResource(R.string.sl_alneToModal_deliveryNotAvailable_label)
                    },
                    color = contentColor,
                    style = LocalTypography.current.p,
                )
                // This spacer stays even when the post code line below is skipped, which leaves
                // 4dp of trailing space.
                Spacer(modifier = Modifier.height(4.dp))

                if (postCode.isNotEmpty()) {
                    // The city is appended with a leading space only when it is non-null. "12345"
                    // with "Lund" gives "12345 Lund", while a null city gives just "12345" with no
                    // trailing space.
                    Text(
                        text = "$postCode${city?.let { " $it" } ?: ""}",
                        color = contentColor,
                        style = LocalTypography.current.pExtraSmall
                    )
                }
            }
        }
    }
}
