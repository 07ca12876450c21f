/*
 * Resets a store's choice to Bopis, keeping only its latest verified post code.
 */
package app.repository

internal object CartStateClearer : Function1<Store, Store> {

    override fun invoke(store: Store): Store {
        return store.copy(omsChoice = PostCodeSource.Bopis(store.omsChoice?.latestVerifiedPostCode))
    }
}
