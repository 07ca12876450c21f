/*
 * Abstracts where a Store comes from: FixedStoreProvider always returns the store it was built
 * with, while both singleton objects always return null.
 */
package app.repository

interface StoreProvider {
    fun store(): Store?

    class FixedStoreProvider(val store: Store) : StoreProvider {
        override fun store(): Store? {
            return store
        }
    }

    object NullStoreProvider : StoreProvider {
        override fun store(): Store? {
            return null
        }
    }

    object NoStoreProvider : StoreProvider {
        override fun store(): Store? {
            return null
        }
    }
}
