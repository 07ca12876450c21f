/*
 * Shows a checkbox beside consent text in which the terms and privacy phrases are underlined and
 * tappable, with an optional final-sale notice above that text. The two localized phrases are
 * inserted into their sentences, found again by text search and marked with a tag and an
 * underline. A tap offset is then matched against those tags, and the matching ContentType is
 * reported. The checked state belongs to the caller.
 */
package app.checkout2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.config.ContentType
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography
import com.hm.monki.monkispace.R
import com.dralavia.sdk.ui.theme.SlColors
import com.dralavia.sdk.ui.theme.SlTypography

@Composable
internal fun termsCheckbox(
    checked: Boolean,
    finalSale: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onLinkClicked: (ContentType) -> Unit,
) {
    val typography: SlTypography = LocalTypography.current
    val colors: SlColors = LocalSlColors.current
    Row(verticalAlignment = Alignment.Top) {
        Checkbox(
            checked = checked,
            onCheckedChange = { onCheckedChange(!checked) },
            modifier = Modifier.padding(end = 4.dp, bottom = 16.dp),
        )
        val termsAndConditions = stringResource(R.string.sl_checkout_termsAndConditions_action)
        val privacyPolicy = stringResource(R.string.sl_checkout_privacyPolicy_action)
        // The terms sentence and the privacy sentence are joined with one space, so the privacy
        // phrase is searched for in the combined string.
        val formattedText =
            stringResource(
                R.string.sl_checkout_termsAndConditions_text,
                termsAndConditions,
            ) + " " + stringResource(R.string.sl_checkout_privacyPolicy_text, privacyPolicy)
        val termsStartIndex = formattedText.indexOf(termsAndConditions)
        val termsEndIndex = termsStartIndex + termsAndConditions.length
        val privacyStartIndex = formattedText.indexOf(privacyPolicy)
        val privacyEndIndex = privacyStartIndex + privacyPolicy.length
        val annotatedText =
            buildAnnotatedString {
                append(formattedText)
                // Only the tag is read back in onClick, and the annotation value itself is never
                // used. Each tag must match the string queried below.
                addStringAnnotation(
                    tag = "TermsAndConditions",
                    annotation = termsAndConditions,
                    start = termsStartIndex,
                    end = termsEndIndex,
                )
                addStyle(
                    style = SpanStyle(textDecoration = TextDecoration.Underline),
                    start = termsStartIndex,
                    end = termsEndIndex,
                )
                addStringAnnotation(
                    tag = "PrivacyPolicy",
                    annotation = privacyPolicy,
                    start = privacyStartIndex,
                    end = privacyEndIndex,
                )
                addStyle(
                    style = SpanStyle(textDecoration = TextDecoration.Underline),
                    start = privacyStartIndex,
                    end = privacyEndIndex,
                )
            }
        Column {
            // The notice appears only when finalSale is true and the localized string is
            // non-empty, so a locale with an empty string shows no notice.
            if (finalSale) {
                val finalSaleText = stringResource(R.string.sl_checkout_finalSale_text)
                if (finalSaleText.isNotEmpty()) {
                    Text(
                        text = finalSaleText,
                        modifier = Modifier.fillMaxWidth(),
                        color = colors.textDiscount,
                        style = typography.pExtraSmall,
                    )
                }
            }
            // Each tag is queried with the zero-width range offset..offset, which returns
            // annotations covering the tapped character. The two checks run independently, and a
            // tap outside both spans triggers no callback.
            ClickableText(
                text = annotatedText,
                style = typography.pExtraSmall.copy(color = colors.textSecondary),
                onClick = { offset ->
                    annotatedText
                        .getStringAnnotations(
                            tag = "TermsAndConditions",
                            start = offset,
                            end = offset,
                        ).firstOrNull()
                        ?.let { onLinkClicked(ContentType.TermsAndConditions) }
                    annotatedText
                        .getStringAnnotations(
                            tag = "PrivacyPolicy",
                            start = offset,
                            end = offset,
                        ).firstOrNull()
                        ?.let { onLinkClicked(ContentType.PrivacyPolicy) }
                },
            )
        }
    }
}
