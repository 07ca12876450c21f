/*
 * Defines sectionContent, the body of the expandable section: one long paragraph in the small
 * paragraph style.
 */
package app.ui.productsection

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.SlLocals.LocalTypography

/**
 * It is declared as a ColumnScope extension, so it runs only inside a column scope. The 20 dp
 * horizontal padding insets the text from the section's edges.
 */
val sectionContent: @Composable ColumnScope.() -> Unit = {
    Text(
        text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor " +
            "incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud " +
            "exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat",
        modifier = Modifier.padding(horizontal = 20.dp),
        style = LocalTypography.current.pSmall
    )
}
