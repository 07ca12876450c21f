package app.product

// Reads the item at the given index and reports no content type for it
class ListItemLookup(val items: List<*>) : (Int) -> Any? {
    /**
     * Indexing the list still throws for an index outside 0 until size. Every valid index yields
     * null.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
