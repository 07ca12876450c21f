/*
 * Key compared by scope, tag and category. hashCode equals 961·scope + 31·tag + category with Int
 * wraparound, and a null tag counts as 0.
 */
package app.lookup

import model.Category
import model.Scope

class LookupKey(
    val scope: Scope,
    val tag: String?,
    val category: Category,
) : LookupBase() {
    override fun equals(other: Any?): Boolean = this === other || other is LookupKey && scope == other.scope && tag == other.tag && category == other.category
    override fun hashCode(): Int = (31 * (31 * scope.hashCode() + tag.hashCode())) + category.hashCode()
}
