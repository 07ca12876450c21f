package app.repository

import app.repository.StoreProvider.FixedStoreProvider
import kotlinx.coroutines.flow.MutableStateFlow

// Applies the transform only while a fixed store is provided; other states are left as they are.
fun MutableStateFlow<StoreProvider>.update(transform: (Store) -> Store) {
    var expect: StoreProvider
    var update: StoreProvider
    // Retries until compareAndSet wins, so a concurrent change makes transform run again on the
    // newer store.
    do {
        expect = value
        update =
            when (expect) {
                is FixedStoreProvider -> {
                    FixedStoreProvider(transform(expect.store))
                }
                else -> expect
            }
    } while (!compareAndSet(expect = expect, update = update))
}
