package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.config.SlSessionState

/**
 * Apply the SDK's theme to its Composable scope.
 *
 * Provides internal Composition Locals for the design tokens and applies a Material
 * theme with the brand colours. SDK Composables read tokens via the [SlLocals] internals.
 */
@Composable
internal fun SlTheme(content: @Composable () -> Unit) {
    // Tokens come from SlSessionState.sessionHelper rather than parameters, so each composition
    // reads the current config.
    val config = SlSessionState.sessionHelper
    val theme = config.theme
    // The locals are provided outside MaterialTheme so the .current reads below see the config
    // values, not the SlLocals defaults.
    CompositionLocalProvider(
        SlLocals.LocalSlColors provides theme.colors,
        SlLocals.LocalFontFamily provides theme.fontFamily,
        SlLocals.LocalTypography provides theme.typography,
        SlLocals.LocalLabels provides config.labels,
        SlLocals.LocalUppercaseTextStyles provides theme.uppercasePreferences,
        SlLocals.LocalIndication provides config.indication,
    ) {
        // copy starts from the enclosing Material colours, so fields not listed keep their
        // inherited values. Typography and shapes pass through unchanged.
        MaterialTheme(
            colors = MaterialTheme.colors.copy(
                primary = SlLocals.LocalSlColors.current.brandHighlight,
                secondary = SlLocals.LocalSlColors.current.textPrimary,
                background = SlLocals.LocalSlColors.current.surfacePrimary,
                surface = SlLocals.LocalSlColors.current.surfacePrimary,
                onBackground = SlLocals.LocalSlColors.current.textPrimary,
                onSurface = SlLocals.LocalSlColors.current.textPrimary,
                onPrimary = SlLocals.LocalSlColors.current.textPrimary,
                onSecondary = SlLocals.LocalSlColors.current.surfacePrimary,
            ),
            typography = MaterialTheme.typography,
            shapes = MaterialTheme.shapes,
            content = content,
        )
    }
}
