/*
 * Maps a list index to whatever contentType returns for that item; out-of-range indexes throw.
 */
package app.developersettings

class ListItemMapper(
  private val items: List<Any?>,
  private val contentType: Function1<Any?, Any?>,
) : Function1<Int, Any?> {
  public override operator fun invoke(index: Int): Any? {
    val item = items.get(index)
    return contentType(item)
  }
}
