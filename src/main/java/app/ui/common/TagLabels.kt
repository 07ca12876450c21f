package app.ui.common

import androidx.compose.runtime.Composable
import app.product.LabelData
import app.theme.SlLocals
import com.dralavia.sdk.internal.common.Tag

// A tag without a themed entry for its text takes the default tag colours.
@Composable
fun toTagLabels(tags: List<Tag>): List<LabelData> {
    val labels = SlLocals.LocalLabels.current
    return tags.map {
        val label = labels.tags[it.text] ?: labels.defaultTag
        LabelData(label.textColorCompose, label.backgroundColorCompose, it.text, it.type)
    }
}
