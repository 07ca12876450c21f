package tags

import app.config.SlSessionState
import app.product.LabelData
import com.dralavia.sdk.internal.common.Tag

/** The session's label colours for each tag; a tag without its own label takes the default one. */
fun mapTags(tags: List<Tag>): List<LabelData> {
    val labels = SlSessionState.sessionHelper.labels
    return tags.map {
        val label = labels.tags[it.text] ?: labels.defaultTag
        LabelData(label.textColorCompose, label.backgroundColorCompose, it.text, it.type)
    }
}
