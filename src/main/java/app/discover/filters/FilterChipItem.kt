/*
 * Models filter chips as data: each of the three variants supplies a label, an optional colour
 * string, a click action and colour lambdas that read LocalSlColors. The colours are @Composable
 * lambdas, so the items can be built outside composition and resolved only when FilterChip invokes
 * them. RemovableItem and ClearAllItem carry a close icon as trailing content. DefaultItem
 * switches its text and background on its checked flag.
 */
package app.discover.filters

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.hm.monki.monkispace.R
import app.checkout.model.FilterValue
import app.theme.SlLocals.LocalSlColors

interface FilterChipItem {
    val name: String
    /**
     * When this stays null, FilterChip draws no leading colour swatch.
     */
    val description: String? get() = null
    val backgroundColor: @Composable () -> Color
    val iconColor: @Composable () -> Color
    val textColor: @Composable () -> Color
    val onClick: () -> Unit
    val trailingContent: (@Composable () -> Unit)? get() = null

    /**
     * Data class equality covers only filterValue and onClick, so two items with the same value
     * but a different onClick lambda instance compare unequal.
     */
    data class RemovableItem(
        val filterValue: FilterValue,
        override val onClick: () -> Unit,
    ) : FilterChipItem {
        override val name: String = filterValue.value
        /**
         * This is a getter rather than a stored value, so it re-reads filterValue.hex on each
         * access, while name is copied once at construction.
         */
        override val description: String? get() = filterValue.hex
        override val trailingContent: (@Composable () -> Unit)? = {
            Icon(
                painter = painterResource(R.drawable.sl_ic_close_small),
                contentDescription = stringResource(R.string.sl_general_close_action)
            )
        }
        override val textColor: @Composable () -> Color = { LocalSlColors.current.textNegative }
        override val iconColor: @Composable () -> Color = { LocalSlColors.current.textPrimary }
        /**
         * The fill and the border both use textPrimary, and the label uses textNegative to set it
         * apart from the fill.
         */
        override val backgroundColor: @Composable () -> Color = { LocalSlColors.current.textPrimary }
    }

    data class ClearAllItem(
        override val name: String,
        override val onClick: () -> Unit,
    ) : FilterChipItem {
        override val trailingContent: (@Composable () -> Unit)? = {
            Icon(
                painter = painterResource(R.drawable.sl_ic_close_small),
                contentDescription = stringResource(R.string.sl_general_close_action)
            )
        }
        override val textColor: @Composable () -> Color = { LocalSlColors.current.textPrimary }
        override val iconColor: @Composable () -> Color = { LocalSlColors.current.textDisabled }
        /**
         * Both border and fill use textDisabled, and the label keeps textPrimary.
         */
        override val backgroundColor: @Composable () -> Color = { LocalSlColors.current.textDisabled }
    }

    /**
     * This variant has no trailingContent override, so it inherits null and FilterChip passes no
     * trailing slot.
     */
    data class DefaultItem(
        val filterValue: FilterValue,
        val checked: Boolean,
        override val onClick: () -> Unit,
    ) : FilterChipItem {
        override val name: String = filterValue.value
        override val description: String? get() = filterValue.hex
        /**
         * With checked = true the label is textNegative on a textPrimary fill; with false it is
         * textPrimary on surfacePrimary.
         */
        override val textColor: @Composable () -> Color = { if (checked) LocalSlColors.current.textNegative else LocalSlColors.current.textPrimary }
        override val iconColor: @Composable () -> Color = { LocalSlColors.current.textPrimary }
        override val backgroundColor: @Composable () -> Color = {
            if (checked) LocalSlColors.current.textPrimary else LocalSlColors.current.surfacePrimary
        }
    }
}
