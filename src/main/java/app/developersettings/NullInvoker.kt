/*
 * Function that ignores its argument and always returns null.
 */
package app.developersettings

object NullInvoker : Function1<Any?, Any?> {
  public override operator fun invoke(store: Any?): Any? {
    return null
  }
}
