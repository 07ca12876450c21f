/*
 * Draws a service picker as a column of tappable rows, each built by serviceItem, with an optional
 * store-selection block below them. ServiceSelectorScreen picks the second row's icon and strings
 * from isOmsAvailable and hands each click handler to its row unchanged. The store block is shown
 * only when OMS is unavailable and both a store and a selection callback are given. Colors and
 * typography are read from the SlLocals composition locals.
 */
package app.serviceselector

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.SlLocals
import com.hm.monki.monkispace.R
import app.config.PromotedStore
import app.common.applyTextCase
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography
import ui.button.SelectStoreButton

/**
 * The whole row is the click target, and icon is a drawable resource id.
 */
@Composable
fun serviceItem(
    icon: Int,
    title: String,
    text: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .background(SlLocals.LocalSlColors.current.surfacePrimary)
            .padding(vertical = 12.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        // Both icons pass a null content description, so accessibility services read only the two
        // texts.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(34.dp),
            tint = SlLocals.LocalSlColors.current.textPrimary
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column {
            // Only the title goes through applyTextCase with the h4 style, so its casing follows
            // that style; the body text is shown as given.
            Text(
                text = title.applyTextCase(SlLocals.LocalTypography.current.h4),
                style = SlLocals.LocalTypography.current.h4
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = text,
                style = SlLocals.LocalTypography.current.pSmall
            )
        }
        // This weighted spacer takes all leftover width, which pushes the chevron to the row's end
        // however long the texts are.
        Spacer(modifier = Modifier.weight(1f))

        Icon(
            painter = painterResource(R.drawable.ic_chevron),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .size(30.dp),
            tint = SlLocals.LocalSlColors.current.textPrimary
        )
    }
}

@Composable
fun ServiceSelectorScreen(
    onScanPromotionClicked: () -> Unit,
    onDiscoverPromotionClicked: () -> Unit,
    isOmsAvailable: Boolean,
    selectedStore: PromotedStore?,
    onStoreSelected: ((PromotedStore) -> Unit)?,
    modifier: Modifier = Modifier
) {
    val colors = LocalSlColors.current
    Column(
        modifier = modifier
            .background(colors.brandSecondary)
            .padding(horizontal = 20.dp)
            .padding(vertical = 24.dp)
    ) {
        // Scan & Pay
        serviceItem(
            R.drawable.sl_ic_scanner_small,
            stringResource(R.string.sl_serviceSelector_scanAndPay_label),
            stringResource(R.string.sl_serviceSelector_scanAndPay_text),
            onScanPromotionClicked,
        )

        // Only this 8dp gap separates the two service rows.
        Spacer(modifier = Modifier.height(8.dp))

        // OMS or browse
        serviceItem(
            if (isOmsAvailable) R.drawable.sl_ic_delivery_new else R.drawable.ic_tab_discover,
            if (isOmsAvailable) stringResource(R.string.sl_serviceSelector_oms_label)
            else stringResource(R.string.sl_serviceSelector_browse_label),
            if (isOmsAvailable) stringResource(R.string.sl_serviceSelector_oms_text)
            else stringResource(R.string.sl_serviceSelector_browse_text),
            onDiscoverPromotionClicked,
        )

        // Selected store info if applicable
        if (!isOmsAvailable && selectedStore != null && onStoreSelected != null) {
            // All three checks must pass, so an OMS-enabled screen never shows the store block.
            // The null checks also let selectedStore and onStoreSelected be passed on as non-null.
            Spacer(modifier = Modifier.height(16.dp))
            storeSelection(
                selectedStore = selectedStore,
                onSelect = onStoreSelected
            )
        }
    }
}

/**
 * Emits its text, spacer and button with no container of its own, so they stack inside the
 * caller's Column.
 */
@Composable
fun storeSelection(
    selectedStore: PromotedStore,
    onSelect: (PromotedStore) -> Unit
) {
    // The store's name fills the placeholder in the select-store string resource.
    Text(
        text = stringResource(
            R.string.sl_serviceSelector_selectStore_text,
            selectedStore.storeName
        ),
        style = LocalTypography.current.pSmall
    )
    Spacer(modifier = Modifier.height(6.dp))

    SelectStoreButton(
        onClick = onSelect,
        promotedStore = selectedStore
    )
}
