/*
 * Compares two filter values by their name with compareValues, giving ascending order.
 */
package app.discover.filters

import app.checkout.model.FilterValue

class ByNameComparatorAlt : Comparator<FilterValue>{
    override fun compare(p0: FilterValue, p1: FilterValue): Int = compareValues(p0.name, p1.name)
}
