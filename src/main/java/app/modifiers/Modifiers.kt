package app.modifiers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier

/** Keeps a whole screen clear of the status and navigation bars. */
fun Modifier.screenInsetsPadding() = systemBarsPadding()

/** A full-width top bar below the status bar. */
fun Modifier.topBarModifier() = fillMaxWidth().statusBarsPadding()
