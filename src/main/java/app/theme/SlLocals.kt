/*
 * Declares the composition locals through which theme colours, font family, typography, labels,
 * upper-case styles and indication colours reach Composables. A default applies only where no
 * provider sets the local. SlTheme supplies all six from the session config, so these defaults
 * appear only in composables that run outside SlTheme. colors and typography give read-only access
 * to the current values.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.hm.monki.monkispace.R
import com.dralavia.sdk.ui.theme.SlColors
import com.dralavia.sdk.ui.theme.SlTypography
import app.config.IndicationColors
import app.config.IndicationTheme
import app.config.Labels

/**
 * Internal CompositionLocals that surface the design tokens to Composables.
 */
internal object SlLocals {
    /**
     * The fallback sets all 15 colour slots to Color.Unspecified, so a composable outside a
     * provider gets no concrete colour, not the SlDefaults palette.
     */
    internal val LocalSlColors =
        compositionLocalOf<SlColors> {
            SlColors(
                Color.Unspecified,
                Color.Unspecified,
                Color.Unspecified,
                Color.Unspecified,
                Color.Unspecified,
                Color.Unspecified,
                Color.Unspecified,
                Color.Unspecified,
                Color.Unspecified,
                Color.Unspecified,
                Color.Unspecified,
                Color.Unspecified,
                Color.Unspecified,
                Color.Unspecified,
                Color.Unspecified,
            )
        }

    /**
     * Falls back to the bundled inter font, the same resource SlTypographyDefaults.inter uses.
     */
    internal val LocalFontFamily =
        compositionLocalOf<FontFamily> {
            FontFamily(
                Font(R.font.inter),
            )
        }

    /**
     * All 29 typography slots fall back to TextStyle.Default, with no font, size or colour of
     * their own.
     */
    internal val LocalTypography =
        compositionLocalOf<SlTypography> {
            val empty = TextStyle.Default
            SlTypography(
                empty,
                empty,
                empty,
                empty,
                empty,
                empty,
                empty,
                empty,
                empty,
                empty,
                empty,
                empty,
                empty,
                empty,
                empty,
                empty,
                empty,
                empty,
                empty,
                empty,
                empty,
                empty,
                empty,
                empty,
                empty,
                empty,
                empty,
                empty,
                empty,
            )
        }

    internal val LocalLabels =
        compositionLocalOf {
            // Default labels: no themed tags, so readers fall back to defaultTag.
            Labels()
        }

    // Styles drawn in upper case; none by default.
    internal val LocalUppercaseTextStyles = compositionLocalOf { emptySet<TextStyle>() }

    val colors: SlColors
        @Composable @ReadOnlyComposable get() = LocalSlColors.current

    val typography: SlTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current

    /**
     * Both IndicationTheme arguments receive the same IndicationColors object, so the fallback
     * gives identical colours in either slot.
     */
    internal val LocalIndication =
        compositionLocalOf<IndicationTheme> {
            // Black and white system colour resources, no explicit colour overrides
            val colors = IndicationColors(android.R.color.black, Color.Unspecified, android.R.color.white, Color.Unspecified)
            IndicationTheme(colors, colors)
        }
}
