/*
 * Composable content that draws one large tag chip for each of the product's tags, in list order,
 * and colors each chip from the theme's label table.
 */
package app.dialog

import androidx.compose.runtime.Composable
import app.checkout.model.ExploreSectionItem
import app.product.LabelData
import app.product.showTagLarge
import app.theme.SlLocals

class TagChipsContent(val productState: ExploreSectionItem) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val labels = SlLocals.LocalLabels.current

        // A product with no tags draws nothing.
        for (tag in productState.product.tags) {
            showTagLarge(
                data =
                    LabelData(
                        labels.tags[tag.text]?.textColorCompose
                            ?: labels.defaultTag.textColorCompose,
                        labels.tags[tag.text]?.backgroundColorCompose
                            ?: labels.defaultTag.backgroundColorCompose,
                        tag.text,
                        tag.type,
                    ),
            )
        }
    }
}
