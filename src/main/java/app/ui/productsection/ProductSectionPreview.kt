/*
 * Shows one ExpandableProductSection with a fixed title and body. The section opens or closes on
 * each click.
 */
package app.ui.productsection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.productdetails.ExpandableProductSection

@Composable
fun ProductSectionPreview() {
    Column(
        Modifier.padding(vertical = 16.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // remember keeps the flag across recompositions. Because it starts as false, the section
        // first appears collapsed.
        var expanded by remember { mutableStateOf(false) }
        // sectionContent is a package-level composable lambda. onClick flips expanded, which
        // recomposes the section in its new state.
        ExpandableProductSection(
            title = "Lorem ipsum dolor sit amet",
            expanded = expanded,
            content = sectionContent,
            onClick = { expanded = !expanded }
        )
    }
}
