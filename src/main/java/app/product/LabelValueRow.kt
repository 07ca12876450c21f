/*
 * Shows a label and its value side by side in the extra-small label style: the label in tertiary
 * colour and the value in primary colour, both passed through applyTextCase.
 */
package app.product

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.common.applyTextCase
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography

@Composable
internal fun LabelValueRow(
  title: String,
  body: String
) {
  val typography = LocalTypography.current
  val colors = LocalSlColors.current

  Row{
    Text(
      text = title.applyTextCase(
        typography.labelExtraSmall
      ),
      color = colors.textTertiary,
      style = typography.labelExtraSmall
    )
    // The Row adds no spacing, so the leading space in " $body" is what separates the value from
    // the label.
    Text(
      text = " $body".applyTextCase(
        typography.labelExtraSmall
      ),
      color = colors.textPrimary,
      style = typography.labelExtraSmall
    )
  }
}
