/*
 * Renders the checkout payment summary as one centred column: a heading with an optional spinner,
 * a tax line with a details link, the terms area, the pay button, an optional cancel button and a
 * disclaimer. The caller supplies all state as parameters, and every tap is reported back through
 * a callback. isLoading does two things: it shows the spinner and turns an Enabled pay button into
 * Loading. showTermsCheckbox picks either the termsCheckbox row above the button or inline
 * final-sale and terms text below it. EmptyState stands in for the heading while it is null.
 */
package app.checkout2

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.hm.monki.monkispace.R
import app.common.applyTextCase
import app.config.ContentType
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography
import ui.button.ButtonSize
import ui.button.LoadingState
import ui.button.PrimaryButton
import ui.button.SlSizedButton

/**
 * Nullable callbacks also act as visibility switches. A null onViewDetailsClicked hides the whole
 * tax row, even when estimatedTax is set, and a null onCancelPaymentClicked hides the cancel
 * button. The disclaimer default is read from resources during composition, and passing "" hides
 * the disclaimer.
 */
@Composable
fun PaymentSummary(
    heading: String?,
    estimatedTax: String?,
    isLoading: Boolean,
    paymentButtonState: LoadingState,
    onPaymentButtonClicked: () -> Unit,
    onOpenLinkClicked: (ContentType) -> Unit,
    showTermsCheckbox: Boolean,
    showFinalSale: Boolean,
    termsChecked: Boolean = false,
    onTermsCheckedChanged: ((Boolean) -> Unit) = {},
    onViewDetailsClicked: (() -> Unit)? = null,
    onCancelPaymentClicked: (() -> Unit)? = null,
    disclaimer: String = stringResource(R.string.sl_checkout_membershipDisclaimer_text),
) {
    // The final-sale and terms texts share this modifier, so both span the column width and wrap
    // within it.
    val fillWidth = Modifier.fillMaxWidth(1f)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // A null heading means the price is not known yet. EmptyState keeps a heading-sized slot
        // so the content below does not jump when the heading arrives.
        if (heading == null) {
            EmptyState()
        } else {

            // run makes the h1 style the receiver, so applyTextCase gets the same style that the
            // Text below renders with.
            val text = LocalTypography.current.h1.run {
                heading.applyTextCase(this)
            }

            // animateContentSize animates changes in this block's measured size, such as a heading
            // that wraps to more lines.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .animateContentSize()
            ) {
                // Both refs are created on every composition, but loader is bound only while
                // isLoading is true.
                val (pricing, loader) = createRefs()

                Text(
                    text = text,
                    style = LocalTypography.current.h1,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.constrainAs(pricing) {
                        // With start and end linked to the parent at wrapped width, the heading
                        // stays centred. The spinner hangs off its end rather than pushing it
                        // aside.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.wrapContent
                        height = Dimension.wrapContent
                    },
                )

                // Loading indicator next to the heading
                if (isLoading) {
                    CircularProgressIndicator(
                        color = LocalSlColors.current.textPrimary,
                        modifier = Modifier
                            .size(24.dp)
                            .constrainAs(loader) {
                                // Linking both top and bottom to the heading centres the 24dp
                                // spinner vertically on the heading, 8dp past its end.
                                start.linkTo(pricing.end, 8.dp)
                                top.linkTo(pricing.top)
                                bottom.linkTo(pricing.bottom)
                                height = Dimension.wrapContent
                            },
                    )
                }
            }
        }

        // Tax info and view details link
        if (onViewDetailsClicked != null) {
            Spacer(modifier = Modifier.height(6.dp))
            // FlowRow moves the details link onto a new centred line when the tax text leaves no
            // room beside it.
            FlowRow(
                mainAxisAlignment = MainAxisAlignment.Center,
                crossAxisAlignment = FlowCrossAxisAlignment.Center,
            ) {
                // With estimatedTax "$4.20", the text is the estimated-tax label, a space, then
                // "$4.20". With null, a fixed total-including-tax label is shown instead.
                if (estimatedTax != null) {
                    Text(
                        text = buildAnnotatedString {
                            append(stringResource(R.string.sl_checkout_estimatedTax_label))
                            append(" ")
                            append(estimatedTax)
                        },
                        color = LocalSlColors.current.textSecondary,
                        style = LocalTypography.current.pExtraSmall,
                    )
                } else {
                    Text(
                        text = stringResource(R.string.sl_checkout_totalIncludingTax_label),
                        color = LocalSlColors.current.textSecondary,
                        style = LocalTypography.current.pExtraSmall,
                    )
                }
                // The 8dp horizontal padding separates the link from the tax text and is part of
                // the clickable area.
                Text(
                    text = stringResource(R.string.sl_checkout_viewDetails_action),
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .clickable { onViewDetailsClicked() },
                    color = LocalSlColors.current.textSecondary,
                    style = LocalTypography.current.pExtraSmall.copy(textDecoration = TextDecoration.Underline),
                )
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // In the checkbox variant, the checked state, the final-sale flag and both callbacks go to
        // termsCheckbox. The inline texts further down are then skipped.
        if (showTermsCheckbox) {
            // Terms and conditions row
            termsCheckbox(
                termsChecked,
                showFinalSale,
                onTermsCheckedChanged,
                onOpenLinkClicked,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Payment button
        var state = paymentButtonState
        // With isLoading true and Enabled, the button shows Loading. Any other state passes
        // through unchanged, and with isLoading false paymentButtonState is used as given.
        if (isLoading && paymentButtonState == LoadingState.Enabled) {
            state = LoadingState.Loading
        }
        PrimaryButton(
            onClick = onPaymentButtonClicked,
            text = stringResource(R.string.sl_checkout_payment_action),
            state = state,
            size = ButtonSize.Small,
        )

        // Cancel payment button
        if (onCancelPaymentClicked != null) {
            Spacer(modifier = Modifier.height(16.dp))
            // The cancel button is always Enabled and ignores isLoading and paymentButtonState.
            SlSizedButton(
                onClick = onCancelPaymentClicked,
                text = stringResource(R.string.sl_checkout_cancelPayment_action),
                state = LoadingState.Enabled,
                size = ButtonSize.Small,
            )
        }

        // This branch is the inverse of the checkbox branch, so the final-sale and terms content
        // appears in exactly one place.
        if (!showTermsCheckbox) {
            // Final sale text
            Spacer(modifier = Modifier.height(24.dp))
            if (showFinalSale) {
                Text(
                    text = stringResource(R.string.sl_checkout_finalSale_text),
                    modifier = fillWidth,
                    color = LocalSlColors.current.textDiscount,
                    style = LocalTypography.current.pExtraSmall,
                )
            }

            // Terms and conditions text
            val textColor = LocalSlColors.current.textSecondary
            val termsText = buildAnnotatedString {
                withStyle(SpanStyle(color = textColor)) {
                    // Only the literal "%s." is removed. The underlined action text and ". " are
                    // then appended in its place, so the link sits at the end of the sentence. If
                    // the resource has no exact "%s." it is left as is.
                    append(stringResource(R.string.sl_checkout_termsAndConditions_text).replace("%s.", ""))
                    // The annotation covers only the text appended between this push and pop().
                    // onClick checks only the tag, not the annotation value.
                    pushStringAnnotation(
                        tag = "TermsAndConditions",
                        annotation = stringResource(R.string.sl_checkout_termsAndConditions_action),
                    )
                    withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                        append(stringResource(R.string.sl_checkout_termsAndConditions_action))
                    }
                    pop()
                    append(". ")
                }
            }
            // With start and end both set to the tapped offset, getStringAnnotations returns only
            // annotations covering that character. Taps outside the underlined action do nothing.
            ClickableText(
                text = termsText,
                modifier = fillWidth,
                style = LocalTypography.current.pExtraSmall,
                onClick = { offset ->
                    if (termsText.getStringAnnotations("TermsAndConditions", offset, offset).firstOrNull() != null) {
                        onOpenLinkClicked(ContentType.TermsAndConditions)
                    }
                },
            )
        }

        // An empty disclaimer skips both the 40dp spacer and the text.
        if (disclaimer.isNotEmpty()) {
            // Disclaimer text
            Spacer(modifier = Modifier.height(40.dp))
            Text(
                text = disclaimer,
                color = LocalSlColors.current.textSecondary,
                style = LocalTypography.current.pExtraSmall,
            )
        }
    }
}

/**
 * The empty text in h1 style with a 96dp minimum width gives the shimmer the height of one heading
 * line. The placeholder is always visible because PaymentSummary calls this only while heading is
 * null.
 */
@Composable
fun EmptyState() {
    // placeholder text to maintain same layout while the heading is missing
    Text(
        text = "",
        modifier = Modifier
            .widthIn(min = 96.dp)
            .placeholder(visible = true, highlight = PlaceholderHighlight.shimmer()),
        style = LocalTypography.current.h1,
    )
}
