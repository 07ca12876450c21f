/*
 * Maps a store to the result of calling copy() on it with no arguments.
 */
package app.repository

object ResetStateTransform : (Store) -> Store {
    override fun invoke(store: Store) = with(store) {
        copy()
    }
}
