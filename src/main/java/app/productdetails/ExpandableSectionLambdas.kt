/*
 * Keeps the composable pieces of the product description sections as stored values, so the same
 * lambdas are reused wherever they are referenced. The icon lambda switches between plus and minus
 * drawables by expanded state. The two section values both call ExpandableProductSection titled
 * Description but differ in color, click callback and body.
 */
package app.productdetails

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.SlLocals.LocalTypography

internal object ExpandableSectionLambdas {
    /**
     * Shows the minus icon when expanded and the plus icon when collapsed; the content description
     * names the current state for accessibility services.
     */
    val expandIconContent: @Composable (Boolean) -> Unit = { expanded ->
        if (expanded) {
            Icon(
                painter = painterResource(id = com.hm.monki.monkispace.R.drawable.sl_ic_minus_medium),
                contentDescription = "Expanded"
            )
        } else {
            Icon(
                painter = painterResource(id = com.hm.monki.monkispace.R.drawable.sl_ic_plus_medium),
                contentDescription = "Collapsed"
            )
        }
    }

    val descriptionTitleContent: @Composable ColumnScope.() -> Unit = {}

    /**
     * Light section whose body is the empty descriptionTitleContent and whose click does nothing.
     */
    val descriptionTitleSection = @Composable {
        ExpandableProductSection(
            title = "Description",
            darkColor = false,
            onClick = DefaultOnClickAction,
            content = descriptionTitleContent
        )
    }

    /**
     * Typography is read from LocalTypography during composition, so pSmall follows whichever
     * theme provides that local.
     */
    val descriptionTextContent: @Composable ColumnScope.() -> Unit = {

        val typography = LocalTypography.current
        Text(
            text = "Alisa Hoodie is a cosy oversized hooded sweatshirt fashioned from an organic cotton and recycled polyester blend. " +
                    "With a brushed inside for extra warmth, it is styled with a double-layered hood, ribbed cuffs and hem, and a roomy kangaroo pocket at front.\n" +
                    "The model wears size small that measures 135 cm in chest circumference, 67 cm in length and 58 cm in sleeve length.",
            style = typography.pSmall
        )
    }

    /**
     * Dark variant whose body is the full description text.
     */
    val descriptionTitleDarkSection = @Composable {
        ExpandableProductSection(
            title = "Description",
            darkColor = true,
            onClick = NoOpCallback,
            content = descriptionTextContent
        )
    }
}
