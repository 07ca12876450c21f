/*
 * Draws one typography catalog row: the name set in its own style, then small lines for font
 * family resource name, size, style, weight, line height, letter spacing and uppercase membership.
 * The font family name comes from parsing the family's string form against the style's weight, and
 * a tap anywhere in the padded row calls onClick.
 */
package app.typography.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.applyTextCase
import app.theme.SlLocals

@Composable
fun TypographyStyleRow(
    name: String,
    style: TextStyle,
    onClick: () -> Unit = {},
) {
    val context = LocalContext.current

    // This is a very simple and hacky way to parse the font family's toString().
    // Note that this could break if the format of toString changes.
    val fontFamilyString = style.fontFamily.toString()
    // Group 1 captures the text after resId= up to the next comma, and group 2 captures the weight
    // value inside the parentheses.
    val regex = Regex("resId=(.*?),.*?\\(weight=(.*?)\\)")
    val matches = regex.findAll(fontFamilyString)
    // An unset weight counts as Normal, which is 400.
    val weight = style.fontWeight?.weight ?: FontWeight.Normal.weight

    // The entry with the style's weight is preferred, then the 400 entry. For example, weight 700
    // with only a 400 entry uses that entry's resource, and no match gives "unspecified".
    val fontFamilyName =
        (matches.find { it.groupValues[2] == weight.toString() }
            ?: matches.find { it.groupValues[2] == FontWeight.Normal.weight.toString() })
            ?.groupValues?.get(1)?.let {
                // Group 1 must parse as an integer resource id, or toInt throws.
                context.resources.getResourceEntryName(it.toInt())
            } ?: "unspecified"

    // clickable comes after padding, so the horizontal padding lies outside the clickable area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clickable { onClick() },
    ) {
        // Text name
        Text(text = name.applyTextCase(style), style = style)
        // Font family
        Text(text = "Font family: $fontFamilyName", fontSize = 10.sp)
        // Font size
        Text(text = "Font size: ${style.fontSize}", fontSize = 10.sp)
        // Font style
        Text(text = "Font style: ${style.fontStyle ?: FontStyle.Normal}" , fontSize = 10.sp)
        // Font weight
        Text(text = "Font weight: $weight", fontSize = 10.sp)
        // Line height
        Text(text = "Line height: ${style.lineHeight}", fontSize = 10.sp)
        // Letter spacing
        Text(text = "Letter spacing: ${style.letterSpacing}", fontSize = 10.sp)
        // Text case
        Text(
            text = "Forced uppercase: ${SlLocals.LocalUppercaseTextStyles.current.contains(style)}",
            fontSize = 10.sp
        )
    }
}
