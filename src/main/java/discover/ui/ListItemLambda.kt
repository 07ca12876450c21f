package discover.ui

// Applies the mapper to the list element at the given index.
private class ListItemLambda(
  private val list: List<Any?>,
  private val mapper: (Any?) -> Any?
) : (Int) -> Any? {
  /**
   * Throws IndexOutOfBoundsException when index is outside the list.
   */
  override fun invoke(index: Int): Any? {
    val item = list[index]
    return mapper(item)
  }
}
