/*
 * Single shared function object that ignores its argument and always returns null.
 */
package ui.wishlist.content

private object NullResultLambda : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        return null;
    }
}
