/*
 * Store transform returning a copy whose omsChoice is PostCodeSource.Boss wrapping the given
 * nullable postal code.
 */
package app.repository

import app.checkout.model.PostalCode

internal class ClearStateFunction(
    private val source: PostalCode?,
) : (Store) -> Store {
    override fun invoke(it: Store): Store =
        it.copy(omsChoice = PostCodeSource.Boss(source))
}
