/*
 * Holds an optional address and, when invoked during composition, draws it as a full-width padded
 * row. The row starts with a brand-tinted location icon followed by the address text.
 */
package app.checkout2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography
import com.hm.monki.monkispace.R

class LocationRow(
    val address: String?,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null content description the icon is treated as decorative and is not
            // announced on its own.
            Icon(
                painter = painterResource(R.drawable.sl_ic_location_medium),
                contentDescription = null,
                tint = LocalSlColors.current.brandHighlight
            )
            Spacer(modifier = Modifier.width(8.dp))
            // A null address shows as empty text. weight(1f) gives the text all the width left
            // after the icon and spacer, so long addresses wrap inside the row.
            Text(
                text = address ?: "",
                modifier = Modifier.weight(1f),
                style = LocalTypography.current.p
            )
        }
    }
}
