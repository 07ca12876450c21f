/*
 * Composable status labels for an order item, styled through SlLocals composition locals: an
 * unavailable notice in error color, and a returned notice in error color followed by an optional
 * reason in secondary color.
 */
package app.previews

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import app.theme.SlLocals
import com.hm.monki.monkispace.R

object OrderItemStatus {
    @Composable
    fun ItemUnavailableLabel() {
        val text = stringResource(R.string.sl_orderDetails_itemUnavailable_label)
        Text(
            text,
            color = SlLocals.LocalSlColors.current.errorText,
            style = SlLocals.LocalTypography.current.pExtraSmall,
        )
    }

    @Composable
    fun ItemReturnedLabel(reason: String?) {
        // One AnnotatedString lets label and reason share a single Text while keeping separate
        // colors.
        val text = AnnotatedString.Builder().apply {
            withStyle(SpanStyle(color = SlLocals.LocalSlColors.current.errorText)) {
                // The trailing space separates label from reason and is appended even when reason
                // is null.
                append(stringResource(R.string.sl_orderDetails_itemReturned_label) + " ")
            }

            // A null reason appends nothing, leaving only the returned label.
            reason?.also {
                withStyle(SpanStyle(color = SlLocals.LocalSlColors.current.textSecondary)) {
                    append(reason)
                }
            }
        }.toAnnotatedString()

        Text(
            text,
            style = SlLocals.LocalTypography.current.pExtraSmall,
        )
    }
}
