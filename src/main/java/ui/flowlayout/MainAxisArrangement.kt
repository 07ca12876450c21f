/*
 * Names the main-axis arrangements, each backed by a Compose vertical Arrangement. Start maps to
 * Top and End maps to Bottom.
 */
package ui.flowlayout

import androidx.compose.foundation.layout.Arrangement

enum class MainAxisArrangement(internal val arrangement: Arrangement.Vertical) {
    Center(Arrangement.Center),
    Start(Arrangement.Top),
    End(Arrangement.Bottom),
    SpaceEvenly(Arrangement.SpaceEvenly),
    SpaceBetween(Arrangement.SpaceBetween),
    SpaceAround(Arrangement.SpaceAround)
}
