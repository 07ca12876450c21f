/*
 * Orders filter values by name in natural ascending order using compareValues.
 */
package app.discover.filters

import app.checkout.model.FilterValue

class ByNameComparator : Comparator<FilterValue> {
    override fun compare(o1: FilterValue, o2: FilterValue) = compareValues(o1.name, o2.name)
}
