/*
 * Holds shared Compose content for the payment success screen: an underlined, centered view-items
 * label for use inside a button row, and preview content built from fixed sample data. The surface
 * wrapper reuses the preview lambda, so both show the same sample state.
 */
package app.checkout.nav

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.basket2.Price
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography
import com.hm.monki.monkispace.R
import java.math.BigDecimal

internal object PaymentSuccessContent {

    /**
     * The local style has a capitalized name, so the local-variable naming warning is suppressed.
     * The style copies the extra-small paragraph typography and only adds an underline.
     */
    @Suppress("LocalVariableName")
    val viewItemsButtonContent: @Composable RowScope.() -> Unit = {
        val ViewItemsTypography = LocalTypography.current.pExtraSmall.copy(
            textDecoration = TextDecoration.Underline,
        )
        Text(
            text = stringResource(R.string.sl_checkoutSuccess_viewItems_action),
            color = LocalSlColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = ViewItemsTypography,
        )
    }

    /**
     * Renders CheckoutSuccessContent with sample data: a 250 SEK price, a placeholder image, a
     * sample email and date, and a handler that ignores all events.
     */
    val orderDetailsPreviewContent: @Composable () -> Unit = {
        CheckoutSuccessContent(
            viewState = PaymentSuccessState(
                basketPrice = Price(BigDecimal.valueOf(250), currency = "SEK"),
                successImage = R.drawable.ic_placeholder_image,
                userEmail = "foo@bar.com", dateOfPurchase = "November 15, 2022, 15:53",
                newsletterUrl = "newsletterUrl"
            ),
            postViewAction = NoOpEventHandler
        )
    }

    // Preview content wrapped in a default surface
    val orderDetailsPreviewSurface: @Composable () -> Unit = {
        Surface(content = orderDetailsPreviewContent)
    }
}
