package app.productdetails

// Reads the item at the index and always yields a null content type.
internal class IndexedListLookup(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? {
        // Indexing still throws for an out-of-range idx before null is returned.
        items[idx]
        return null
    }
}
