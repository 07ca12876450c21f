/*
 * Renders text in which one substring, the link, is styled and clickable. The annotated string
 * marks the link range with a "link" tag and a span style, and ClickableText maps each click
 * offset back to that tag, so onLinkClick fires only for clicks inside the link.
 */
package ui.button

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography

@Composable
internal fun LinkText(
    text: String,
    link: String,
    onLinkClick: () -> Unit,
    style: TextStyle = LocalTypography.current.pExtraSmall,
    color: Color = LocalSlColors.current.textSecondary,
    linkStyle: TextStyle = LocalTypography.current.pExtraSmall,
    linkColor: Color = LocalSlColors.current.textSecondary,
    underline: Boolean = true,
    modifier: Modifier = Modifier
) {
    // Tags the link part of the text so a click on it can be recognised.
    val annotatedString = buildAnnotatedString {
        // indexOf finds only the first occurrence, so only that one is tagged; for example, text
        // "Read terms" with link "terms" gives the range 5 to 10.
        val startIndex = text.indexOf(link)
        append(text)
        addStringAnnotation(
            tag = "link",
            annotation = "link",
            start = startIndex,
            end = startIndex + link.length
        )
        // This span is drawn over the base style, so linkColor and the underline override color
        // for the link range only.
        addStyle(
            style = linkStyle.toSpanStyle().copy(
                color = linkColor,
                textDecoration = if (underline) TextDecoration.Underline else TextDecoration.None
            ),
            start = startIndex,
            end = startIndex + link.length
        )
    }

    ClickableText(
        style = style.copy(color = color),
        text = annotatedString,
        onClick = { offset ->
            annotatedString.getStringAnnotations("link", offset, offset).firstOrNull()?.let {
                onLinkClick()
            }
        },
        modifier = modifier
    )
}
