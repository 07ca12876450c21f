/*
 * Checks the shared filterOptions map and withFilterValue, which toggles a value under a filter
 * type: adding it puts it first, and adding it again removes it.
 */
package app.discover.filters

import app.checkout.model.CategoryFilter.FilterType
import org.junit.Assert.assertEquals
import org.junit.Test

class FilterOptionsTest {
    @Test
    fun keepsSizesAndColoursUnderTheirOwnKeys() {
        assertEquals(listOf("L"), filterOptions[FilterType.Size]?.map { it.value })
        assertEquals(listOf("Pink", "Red"), filterOptions[FilterType.Color]?.map { it.value })
    }

    @Test
    fun togglesAValueNewestFirst() {
        // Takes the second colour value and adds it under Size, not under Color.
        val m = filterOptions[FilterType.Color]!![1]
        val added = filterOptions.withFilterValue(FilterType.Size, m)
        assertEquals(listOf(m.value, "L"), added[FilterType.Size]?.map { it.value })
        assertEquals(listOf("L"), added.withFilterValue(FilterType.Size, m)[FilterType.Size]?.map { it.value })
    }
}
