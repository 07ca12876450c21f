/*
 * Builds the collapsible details section of a product page and fills it with the description, care
 * instructions and product number, showing each one only when its value is present.
 */
package app.product

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.productdetails.ExpandableProductSection
import com.hm.monki.monkispace.R

@Composable
internal fun ProductDetailsSection(
    productDescription: String?,
    careInstructions: List<String>?,
    productNumber: String?,
    onClick: () -> Unit,
    expanded: Boolean
) {
    ExpandableProductSection(
        title = stringResource(
            id = R.string.sl_productDetails_details_label
        ),
        expanded = expanded,
        onClick = onClick,
        content = {
            productDescription?.let {
                ProductDescription(productDescription = it)
            }
            careInstructions?.takeIf { it.isNotEmpty() }?.let {
                // An empty care list is skipped just like a null one, so the care block never
                // appears without items.
                CareInstructions(careInstructions = it)
            }
            productNumber?.let {
                ProductNumber(productNumber = it)
            }
        }
    )
}
