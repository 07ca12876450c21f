package ui.flowlayout

import androidx.compose.foundation.layout.Arrangement

/**
 * Each constant carries the Compose Arrangement used to space items along the main axis.
 */
enum class MainAxisArrangement(internal val arrangement: Arrangement.k_2) {
    Center(Arrangement.Center),
    Start(Arrangement.c),
    End(Arrangement.d),
    SpaceEvenly(Arrangement.SpaceEvenly),
    SpaceBetween(Arrangement.SpaceBetween),
    SpaceAround(Arrangement.SpaceAround)
}
