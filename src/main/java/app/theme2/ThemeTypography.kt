/*
 * Defines the app's text styles. One font family is built from a single font resource. An
 * SlTypography is built from 29 positional TextStyle values, all using that family and the
 * textPrimary color from ThemeColors. Sizes run from 32sp down to 11sp in Bold or Medium, and some
 * entries add 0.06em letter spacing. productTextStyles then gathers five of the typography's named
 * styles into a set. Property initializers run top to bottom, so fontFamily must stay above
 * typography and typography above productTextStyles.
 */
package app.theme2

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.hm.monki.monkispace.R
import com.dralavia.sdk.ui.theme.SlTypography

/**
 * Kotlin creates this object once, on first access. Because every style reads
 * ThemeColors.colors.textPrimary, that first access also initializes ThemeColors if it has not
 * been used yet.
 */
object ThemeTypography {

    /**
     * Holds a single Font entry with the default weight. Every style below points at this family,
     * so replacing the resource changes all text at once. If this property were moved below
     * typography, typography would read it before it is set.
     */
    val fontFamily = FontFamily(
        Font(resId = R.font.circular)
    )

    /**
     * Every TextStyle is passed by position, so its place decides which SlTypography property it
     * fills, and inserting one shifts all later ones. Some places hold equal values: the 24sp Bold
     * style on 28sp lines is both sixth and sixteenth, and the 11sp Medium style on 16sp lines is
     * both last and second to last. Each is still its own slot, so editing one leaves the other as
     * it was. Letter spacing of 0.06em scales with font size, giving about 0.78sp at 13sp and
     * 0.66sp at 11sp. Line heights are in sp, for example 32sp text on 40sp lines.
     */
    val typography = SlTypography(
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 32.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold,
            lineHeight = 40.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 28.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold,
            lineHeight = 36.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 24.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold,
            lineHeight = 30.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 20.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold,
            lineHeight = 26.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 18.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold,
            lineHeight = 22.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 24.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold,
            lineHeight = 28.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 18.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 17.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 15.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 13.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold,
            lineHeight = 16.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 20.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            lineHeight = 28.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 18.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            lineHeight = 24.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 16.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            lineHeight = 22.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 14.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            lineHeight = 20.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 13.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            lineHeight = 16.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 24.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold,
            lineHeight = 28.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 20.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 15.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold,
            lineHeight = 18.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 13.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.06.em,
            lineHeight = 16.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 12.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.06.em,
            lineHeight = 12.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 14.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            lineHeight = 16.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 12.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            lineHeight = 12.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 13.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.06.em,
            lineHeight = 16.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 12.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.06.em,
            lineHeight = 12.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 17.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.06.em,
            lineHeight = 20.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 15.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.06.em,
            lineHeight = 20.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 11.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.06.em,
            lineHeight = 16.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 11.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            lineHeight = 16.sp
        ),
        TextStyle(
            color = ThemeColors.colors.textPrimary,
            fontSize = 11.sp,
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            lineHeight = 16.sp
        ),
    )

    /**
     * Built from five named typography properties. TextStyle compares by value, so a membership
     * test matches any equal style and not only these instances. If two of these properties held
     * equal styles, the set would keep only one. This property must stay after typography, because
     * initializers run in order.
     */
    val productTextStyles = setOf(
        typography.productMarkerLarge,
        typography.productMarkerSmall,
        typography.productTagLarge,
        typography.productTagSmall,
        typography.btnLabelTab,
    )
}
