/*
 * Composes a titled product section with a product card, one icon row per related action and
 * bottom spacing; createShareAction builds the optional share action from string and drawable
 * resources.
 */
package app.previews

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.repository.Product
import app.product.LabelData

@Composable
internal fun renderProductSection(
    title: String,
    product: Product,
    discountLabel: LabelData? = product.discountLabelData(),
    showShare: Boolean = true,
    onShareClick: () -> Unit = {},
    related: List<ManageItemAction> = emptyList()
) {
    // The share callback is passed as null when showShare is false.
    SectionWithTitle(
        title,
        if (showShare) onShareClick else null
    ) {
        ProductCard(
            product = product,
            labelData = discountLabel,
        )
        // Each related action becomes a tappable row with its own icon as the trailing element.
        related.forEach {
            renderActionItem(ItemTrailing.IconTrailing(it.painter), it.text, it.onClick)
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Composable
internal fun createShareAction(
    show: Boolean,
    onClick: () -> Unit
): ManageItemAction? {
    // This must be composable because stringResource and painterResource read from composition; it
    // returns null when show is false.
    return when {
        !show -> null
        else -> ManageItemAction(
            stringResource(R.string.sl_general_share_action),
            painterResource(R.drawable.sl_ic_share),
            onClick
        )
    }
}
