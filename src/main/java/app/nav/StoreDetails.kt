/*
 * Composable store details bar: a 48dp clickable box holding an optional icon and a wrapping row
 * of text segments for store name, address and detail. The velnoRo, locationVerified and isLight
 * flags collapse into a ShopperType that sets the icon tint, while isLight alone sets the text
 * colour through surfaceColor. Address and detail segments appear only when their rules below
 * allow.
 */
package app.nav

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.theme.SlLocals
import com.hm.monki.monkispace.R
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment

/**
 * Renders the store details widget (Store name, Store address, Location verified)
 */
@Composable
fun StoreDetailsContent(
    storeName: String,
    locationVerified: Boolean,
    velnoRo: Boolean = false,
    storeAddress: String? = null,
    storeDetail: String? = null,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    showIcon: Boolean = true,
    isLight: Boolean = false,
    backgroundColor: Color = SlLocals.LocalSlColors.current.surfacePrimary
) {
    // Priority: velnoRo overrides locationVerified, and isLight matters only when both are
    // false.
    val shopperType = if (velnoRo) {
        ShopperType.VelnoRo
    } else if (locationVerified) {
        ShopperType.LocationVerified
    } else {
        if (isLight) {
            ShopperType.LightStoreDetails
        } else {
            ShopperType.DarkStoreDetails
        }
    }

    // With enabled false the click modifier ignores taps, so onClick only fires when enabled is
    // true.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(color = backgroundColor)
            .clickable(enabled = enabled) { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .height(24.dp)
                .fillMaxWidth()
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (showIcon) {
                // Every type except VelnoRo uses the location icon.
                val iconId = if (velnoRo) {
                    R.drawable.sl_ic_personal_shopper
                } else {
                    R.drawable.sl_ic_location_small
                }
                // VelnoRo and LocationVerified share brandHighlight; the two fallback types match
                // surfaceColor, e.g. velnoRo false, locationVerified false, isLight true gives
                // LightStoreDetails and a surfacePrimary tint.
                Icon(
                    painter = painterResource(id = iconId),
                    contentDescription = null,
                    tint = when (shopperType) {
                        ShopperType.VelnoRo -> SlLocals.LocalSlColors.current.brandHighlight
                        ShopperType.LocationVerified -> SlLocals.LocalSlColors.current.brandHighlight
                        ShopperType.LightStoreDetails -> SlLocals.LocalSlColors.current.surfacePrimary
                        ShopperType.DarkStoreDetails -> SlLocals.LocalSlColors.current.textPrimary
                    }
                )
            }
            // The name segment ends with a comma only when an address is present and not already
            // inside the name, e.g. name "Main St Store" with address "Main St" ends with a space
            // instead.
            val txt = AnnotatedString.Builder().apply {
                append(storeName)
                // An empty address counts as contained in any name, so it yields the space, never
                // a dangling comma.
                if (storeAddress != null && !storeName.contains(storeAddress)) {
                    append(", ")
                } else {
                    append(" ")
                }
            }.toAnnotatedString()
            val typography = SlLocals.LocalTypography.current
            // Each segment is a separate Text so FlowRow can wrap between them.
            FlowRow (
                mainAxisAlignment = MainAxisAlignment.Start,
                crossAxisAlignment = FlowCrossAxisAlignment.Center) {
                Text(
                    text = txt,
                    color = surfaceColor(isLight = isLight),
                    style = typography.pExtraSmall
                )

                // Uses the same test as the comma above, so a comma is always followed by a shown
                // address; the trailing space appears only when a detail segment follows.
                storeAddress?.let {
                    if (it.isNotEmpty() && !storeName.contains(it)) {
                        val txt = AnnotatedString.Builder().apply {
                            append(it)
                            if (storeDetail != null) {
                                append(" ")
                            }
                        }.toAnnotatedString()
                        Text(
                            text = txt,
                            color = surfaceColor(isLight = isLight),
                            style = typography.pExtraSmall
                        )
                    }
                }

                // The detail shows whenever it is non-null, even if empty, prefixed by a pipe,
                // e.g. name "A", no address, detail "Open" renders "A " then "| Open".
                storeDetail?.let {
                    val txt = AnnotatedString.Builder().apply {
                        append("| ")
                        append(it)
                    }.toAnnotatedString()
                    Text(
                        text = txt,
                        color = surfaceColor(isLight = isLight),
                        style = typography.pExtraSmall
                    )
                }
            }
        }
    }
}

/**
 * Text colour shared by all segments: surfacePrimary on the light variant, textPrimary otherwise;
 * it reads a composition local, so it can only be called during composition.
 */
@Composable
fun surfaceColor(isLight: Boolean): Color {
    return if (isLight) {
        SlLocals.LocalSlColors.current.surfacePrimary
    } else {
        SlLocals.LocalSlColors.current.textPrimary
    }
}
