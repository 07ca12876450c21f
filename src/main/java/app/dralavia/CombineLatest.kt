/*
 * Runs block with the newest value of each of three flows, starting only after all three have
 * emitted. A new emission cancels any block still running.
 */
package app.dralavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal suspend fun <A, B, C> combineLatest(
    first: Flow<A>,
    second: Flow<B>,
    third: Flow<C>,
    block: suspend (A, B, C) -> Unit
) {
    combine(first, second, third) { a, b, c -> Triple(a, b, c) }
        .collectLatest { (a, b, c) -> block(a, b, c) }
}
