/*
 * Renders a column with a clickable title row and an animated body; the caller owns the open
 * state, passing expanded in and getting taps back through onClick, so the section keeps no state
 * of its own.
 */
package app.productdetails

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography

/** A titled product section that a tap on its title row opens or closes; [content] shows while open. */
@Composable
fun ExpandableProductSection(
    title: String,
    expanded: Boolean = false,
    darkColor: Boolean = false,
    onClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    val colors = LocalSlColors.current
    // darkColor swaps the background of the whole section, title and body, from the primary to the
    // secondary surface colour.
    Column(Modifier.fillMaxWidth().background(if (darkColor) colors.surfaceSecondary else colors.surfacePrimary)) {
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the title take all the width beside the expand icon, pushing the
            // icon to the end.
            Text(title, Modifier.weight(1f), style = LocalTypography.current.labelLarge, color = colors.textPrimary)
            ExpandableSectionLambdas.expandIconContent(expanded)
        }
        // The body animates in and out when expanded changes instead of jumping.
        AnimatedVisibility(expanded) { Column(content = content) }
    }
}
