/*
 * Adapts an index callback: it looks up the pair at index and passes it to mapper, and an
 * out-of-range index throws IndexOutOfBoundsException.
 */
package app.typography.ui

import androidx.compose.ui.text.TextStyle

class IndexedItemMapper(
    private val items: List<Pair<String, TextStyle>>,
    private val mapper: (Pair<String, TextStyle>) -> Nothing?
) : (Int) -> Nothing? {
    override fun invoke(index: Int): Nothing? = mapper(items[index])
}
