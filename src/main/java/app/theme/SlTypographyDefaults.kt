/*
 * Builds the theme's default typography once: 29 text styles passed by position to SlTypography,
 * all in the inter font at normal or medium weight. Sizes run from 11 to 32 sp, and line heights
 * run from 12 to 40 sp. Only some styles set a colour, which is SlDefaults.colors.textPrimary. The
 * rest leave colour unspecified for whatever draws them to resolve.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.hm.monki.monkispace.R
import com.dralavia.sdk.ui.theme.SlTypography

/**
 * Default typography tokens of the SDK theme.
 */
internal object SlTypographyDefaults {
    /**
     * Built from the single bundled inter resource. Every style below uses this family.
     */
    val inter: FontFamily =
        FontFamily(
            Font(R.font.inter),
        )

    /**
     * run computes the value once, when the object is initialised. Entries map to SlTypography
     * parameters by position, so reordering lines changes which token gets which style.
     */
    val typography: SlTypography =
        run {
            val ff = inter
            // The colour is copied in when this object is built. Styles that set it keep
            // SlDefaults' textPrimary even when a theme pairs this typography with other colours.
            val c = SlDefaults.colors.textPrimary
            val regular = FontWeight.Normal
            val medium = FontWeight.Medium
            // Several entries are identical; for example, 12 sp medium with a 16 sp line height
            // and no colour appears three times. Each is still a separate slot, so changing one
            // leaves the others as they are. The single letterSpacing of 0.06 em scales with font
            // size: at 11 sp it adds about 0.66 sp between characters.
            SlTypography(
                TextStyle(color = c, fontSize = 32.sp, fontWeight = regular, fontFamily = ff, lineHeight = 40.sp),
                TextStyle(color = c, fontSize = 28.sp, fontWeight = regular, fontFamily = ff, lineHeight = 36.sp),
                TextStyle(color = c, fontSize = 24.sp, fontWeight = regular, fontFamily = ff, lineHeight = 30.sp),
                TextStyle(fontSize = 20.sp, fontWeight = regular, fontFamily = ff, lineHeight = 26.sp),
                TextStyle(fontSize = 18.sp, fontWeight = regular, fontFamily = ff, lineHeight = 22.sp),
                TextStyle(fontSize = 24.sp, fontWeight = regular, fontFamily = ff, lineHeight = 28.sp),
                TextStyle(fontSize = 18.sp, fontWeight = regular, fontFamily = ff, lineHeight = 24.sp),
                TextStyle(fontSize = 16.sp, fontWeight = medium, fontFamily = ff, lineHeight = 20.sp),
                TextStyle(fontSize = 14.sp, fontWeight = medium, fontFamily = ff, lineHeight = 20.sp),
                TextStyle(color = c, fontSize = 12.sp, fontWeight = medium, fontFamily = ff, lineHeight = 16.sp),
                TextStyle(fontSize = 20.sp, fontWeight = regular, fontFamily = ff, lineHeight = 28.sp),
                TextStyle(color = c, fontSize = 18.sp, fontWeight = regular, fontFamily = ff, lineHeight = 24.sp),
                TextStyle(color = c, fontSize = 16.sp, fontWeight = regular, fontFamily = ff, lineHeight = 22.sp),
                TextStyle(color = c, fontSize = 14.sp, fontWeight = regular, fontFamily = ff, lineHeight = 20.sp),
                TextStyle(color = c, fontSize = 12.sp, fontWeight = regular, fontFamily = ff, lineHeight = 16.sp),
                TextStyle(color = c, fontSize = 24.sp, fontWeight = regular, fontFamily = ff, lineHeight = 28.sp),
                TextStyle(fontSize = 20.sp, fontWeight = regular, fontFamily = ff, lineHeight = 24.sp),
                TextStyle(color = c, fontSize = 14.sp, fontWeight = regular, fontFamily = ff, lineHeight = 18.sp),
                TextStyle(fontSize = 12.sp, fontWeight = medium, fontFamily = ff, lineHeight = 16.sp),
                TextStyle(color = c, fontSize = 11.sp, fontWeight = medium, fontFamily = ff, lineHeight = 12.sp),
                TextStyle(fontSize = 12.sp, fontWeight = medium, fontFamily = ff, lineHeight = 16.sp),
                TextStyle(fontSize = 12.sp, fontWeight = medium, fontFamily = ff, lineHeight = 12.sp),
                TextStyle(fontSize = 12.sp, fontWeight = medium, fontFamily = ff, lineHeight = 16.sp),
                TextStyle(color = c, fontSize = 11.sp, fontWeight = medium, fontFamily = ff, lineHeight = 12.sp),
                TextStyle(color = c, fontSize = 14.sp, fontWeight = medium, fontFamily = ff, lineHeight = 20.sp),
                TextStyle(color = c, fontSize = 12.sp, fontWeight = medium, fontFamily = ff, lineHeight = 16.sp),
                TextStyle(color = c, fontSize = 11.sp, fontWeight = regular, fontFamily = ff, letterSpacing = 0.06.em, lineHeight = 16.sp),
                TextStyle(color = c, fontSize = 11.sp, fontWeight = regular, fontFamily = ff, lineHeight = 16.sp),
                TextStyle(color = c, fontSize = 11.sp, fontWeight = regular, fontFamily = ff, lineHeight = 16.sp),
            )
        }
}
