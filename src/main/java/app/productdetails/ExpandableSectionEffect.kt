/*
 * Suspends until animateTo on the given state, called with a null target, returns.
 */
package app.productdetails

internal suspend fun ExpandableSectionEffect(expandableState: ExpandableState) {
    expandableState.animateTo(null)
}
