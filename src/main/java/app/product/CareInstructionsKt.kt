/*
 * Renders a product's care instructions as a heading followed by one bulleted paragraph per
 * instruction, inside a padded column. With an empty list, only the empty padded column is
 * emitted.
 */
package app.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.SlLocals
import com.hm.monki.monkispace.R

@Composable
fun CareInstructions(careInstructions: List<String>) {
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label and the list are skipped together, so the heading never appears without
        // entries.
        if (careInstructions.isNotEmpty()) {
            // The colon and trailing space come from code and are appended after the localized
            // label text.
            val careInstructionsSummary = stringResource(R.string.sl_productDetails_careInstructions_label) + ": "
            Text(
                text = careInstructionsSummary,
                style = SlLocals.LocalTypography.current.pSmall,
                color = SlLocals.LocalSlColors.current.textPrimary
            )
            // wrapped lines are indented past the bullet
            val paragraphStyle = ParagraphStyle(textIndent = TextIndent(restLine = 12.sp))
            // Wrapping each entry in withStyle with a ParagraphStyle makes it its own paragraph.
            // Entries therefore break onto separate lines without newline characters, and the
            // restLine indent applies to each entry separately.
            val bulletedList = buildAnnotatedString {
                careInstructions.forEach {
                    withStyle(style = paragraphStyle) {
                        // Each paragraph reads as a bullet, two tab characters and then the
                        // instruction text.
                        append("\u2022")
                        append("\t\t")
                        append(it)
                    }
                }
            }
            Text(
                text = bulletedList,
                style = SlLocals.LocalTypography.current.pSmall,
                color = SlLocals.LocalSlColors.current.textPrimary
            )
        }
    }
}
