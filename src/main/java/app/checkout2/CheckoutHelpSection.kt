/*
 * Renders the centered help block of checkout: a heading, a 4 dp gap, then one of two texts. When
 * a customer-service handler is given, the second text is a sentence with a tappable link. Without
 * a handler, it is a plain help text.
 */
package app.checkout2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.applyTextCase
import app.config.ContentType
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography
import ui.button.LinkText
import com.hm.monki.monkispace.R

/**
 * Help section of the checkout.
 * If [onCustomerService] is provided, shows a clickable link that reports [ContentType.CustomerService].
 */
@Composable
fun showCheckoutHelp(onCustomerService: ((ContentType) -> Unit)? = null) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier,
            text = 
                stringResource(R.string.sl_checkout_help_label).applyTextCase(
                LocalTypography.current.h3
            ),
            style = LocalTypography.current.h3,
            color = LocalSlColors.current.textPrimary
        )
        Spacer(modifier = Modifier.height(4.dp))
        if (onCustomerService != null) {
            // Customer service text with its action part linked
            val fullText = stringResource(R.string.sl_checkout_customerService_text, stringResource(R.string.sl_checkout_customerService_action))
            // Resolved again so that the link argument is exactly the text already substituted
            // into fullText above.
            val linkName = stringResource(R.string.sl_checkout_customerService_action)
            LinkText(
                text = fullText,
                link = linkName,
                onLinkClick = { onCustomerService(ContentType.CustomerService) }
            )
        } else {
            // Without a handler, a generic help text in the smaller secondary style replaces the
            // link sentence, so nothing in this block reacts to taps.
            Text(
                text = stringResource(R.string.sl_checkout_help_text),
                style = LocalTypography.current.pExtraSmall,
                color = LocalSlColors.current.textSecondary
            )
        }
    }
}
