/*
 * Shows the currently selected store: a localized heading, then a row with a location icon, the
 * store name with an optional city, and a second line. isAvailable chooses both the text and the
 * colour of that second line. When the store is available but address is null, that line renders
 * as an empty string.
 */
package app.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.SlLocals
import app.common.applyTextCase
import com.hm.monki.monkispace.R

@Composable
fun SlSelectedStoreInfo(
    storeName: String,
    city: String?,
    address: String?,
    isAvailable: Boolean,
    featureDisabledText: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val labelStyle = SlLocals.LocalTypography.current.label
        // Casing is applied with the same label style passed to Text, so the transformed string
        // matches the typography used to draw it.
        val label = stringResource(R.string.sl_alneToModal_selectedStore_label).applyTextCase(labelStyle)
        Text(label, textAlign = TextAlign.Start, style = labelStyle)
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This 12dp spacer pairs with the trailing one, giving the row equal side insets
            // around the icon and text.
            Spacer(Modifier.width(12.dp))

            // The icon's 16dp vertical padding matches the text column's padding, so both share
            // the same top and bottom inset.
            Icon(
                painter = painterResource(id = R.drawable.sl_ic_location),
                contentDescription = null,
                modifier = Modifier.padding(vertical = 16.dp, horizontal = 0.dp),
                tint = SlLocals.LocalSlColors.current.brandHighlight
            )
            Spacer(Modifier.width(8.dp))
            // Weight 1f makes the text column take the width left after the icon and spacers, so
            // long names wrap instead of pushing the trailing spacer out.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 16.dp, horizontal = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = buildAnnotatedString {
                        append(storeName)
                        // The city is appended only when present: "Central" with "Oslo" gives
                        // "Central, Oslo", while a null city gives just "Central" with no trailing
                        // comma.
                        if (city != null) {
                            append(", ")
                            append(city)
                        }
                    },
                    style = SlLocals.LocalTypography.current.pSmall
                )
                // Shows the address when available, otherwise the disabled-feature message in the error colour
                Text(
                    text = if (isAvailable) address ?: "" else featureDisabledText,
                    color = if (isAvailable) SlLocals.LocalSlColors.current.textPrimary else SlLocals.LocalSlColors.current.errorText,
                    textAlign = TextAlign.Start,
                    style = SlLocals.LocalTypography.current.pExtraSmall
                )
            }
            Spacer(Modifier.width(12.dp))
        }
    }
}
