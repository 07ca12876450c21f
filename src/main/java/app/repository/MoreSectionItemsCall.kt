/*
 * Loads a further page of one explore section by forwarding its fields to the repository's service
 * call, sending pageToken as the offset and filter as the limit.
 */
package app.repository

import com.dralavia.slapi.model.SlapiExploreSectionItemPaging

internal class MoreSectionItemsCall(
    private val repository: ExploreRepository,
    private val categoryId: String,
    private val sectionId: String,
    private val pageToken: String,
    private val filter: String,
) {
    suspend operator fun invoke(): SlapiExploreSectionItemPaging {
        return repository.api.dynamicExploreSectionPaging(
            exploreViewId = categoryId,
            sectionId = sectionId,
            offset = pageToken,
            limit = filter,
        )
    }
}
