package app.productdetails

// Passes the given item to the click callback.
internal class ItemClickAction(
    private val onItemClick: (DetailsTab) -> Unit,
    private val item: DetailsTab,
) : () -> Unit {
    /**
     * Every call passes the tab fixed at construction.
     */
    override fun invoke() = onItemClick(item)
}
