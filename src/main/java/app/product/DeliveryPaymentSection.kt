/*
 * Shows the delivery and payment text in an expandable section and colours the final-sale notice
 * inside the body. The caller owns the expanded state and toggles it through onClick.
 */
package app.product

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import app.productdetails.ExpandableProductSection
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography
import com.hm.monki.monkispace.R

@Composable
fun showDeliveryPayment(body: String, expanded: Boolean, onClick: () -> Unit) {
    val finalSaleText = stringResource(R.string.sl_productDetails_deliveryPaymentFinalSale_text)
    // The final-sale notice inside the body is drawn in the discount color
    val highlightIndex = body.indexOf(finalSaleText, 0)
    // highlightEnd is only used when the notice is found. For example, a notice at index 40 that
    // is 10 characters long styles characters 40 through 49, because the end index is exclusive.
    val highlightEnd = highlightIndex + finalSaleText.length
    // Only the first occurrence of the notice is coloured.
    val annotatedStr = buildAnnotatedString {
        append(body)
        if (highlightIndex >= 0) addStyle(SpanStyle(color = LocalSlColors.current.textDiscount), highlightIndex, highlightEnd)
    }
    ExpandableProductSection(
        title = stringResource(R.string.sl_productDetails_deliveryPaymentTitle_label),
        expanded = expanded,
        onClick = onClick,
        content = {
            Text(
                text = annotatedStr,
                modifier = Modifier.padding(horizontal = 20.dp),
                style = LocalTypography.current.pSmall
            )
        }
    )
}
