/*
 * Function object that maps an explore section to its items, returned untyped as Any?.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiExploreSection

object ExploreSectionSelector : (SlapiExploreSection) -> Any? {
    override fun invoke(section: SlapiExploreSection): Any? {
        return section.items
    }
}
