/*
 * Extends the platform TextPaint and updates it from brush, font family, shadow and text
 * decoration values. Each setter ignores null and skips work when the value equals the cached one.
 * Brush and font changes go through paintDelegate, while shadow and decoration set the paint's own
 * fields.
 */
package ui.text

import android.graphics.Paint
import android.text.TextPaint
import decoration.TextDecoration
import font.DefaultFontFamily
import font.FontFamily
import font.NamedFontFamily
import geometry.Color2
import geometry.OffsetComponents
import paint.AndroidPaintDelegate
import paint.Brush
import paint.Colors
import paint.ComposeUtils
import paint.ShaderBrush
import paint.Shadow
import paint.SolidColorBrush

/**
 * A [TextPaint] that applies brush, font family, shadow and text decoration changes.
 */
internal class StyledTextPaint internal constructor(density: Float) : TextPaint(Paint.ANTI_ALIAS_FLAG) {
    /**
     * Density is set in the constructor, before any setter can run on this paint.
     */
    init {
        this.density = density
    }

    /**
     * Font and shader changes made through this delegate act on this same paint.
     */
    internal val paintDelegate = AndroidPaintDelegate(this)

    private var fontFamily: FontFamily? = null
    /**
     * Starts as None, so a first setShadow(Shadow.None) changes nothing and clears nothing.
     */
    private var shadow = Shadow.None
    internal var textDecoration: TextDecoration = TextDecoration.None

    fun applyBrush(brush: Brush?, size: Long, alpha: Float) {
        val old = Colors.Unspecified
        when {
            // Since && binds tighter than ||, this applies a solid brush with a specified color,
            // or a shader brush with a specified size. Any other non-null brush leaves the paint
            // unchanged.
            brush is SolidColorBrush && brush.color != old || brush is ShaderBrush && size != Color2.Unspecified -> {
                val resolvedAlpha = when {
                    // NaN means no alpha was given, so the delegate's default is used, while given
                    // values are clamped, for example 1.5 becomes 1.
                    alpha.isNaN() -> paintDelegate.defaultAlpha()
                    else -> alpha.coerceIn(0f, 1f)
                }
                brush?.applyTo(resolvedAlpha, size, paintDelegate)
            }

            // A null brush removes any shader left from an earlier brush.
            brush == null -> paintDelegate.setShader(null)
            else -> {}
        }
    }

    fun setFontFamily(fontFamily: FontFamily?) {
        if (fontFamily == null) return

        // The cached family is stored even when it is neither default nor named, in which case no
        // delegate call is made.
        if (fontFamily != this.fontFamily) {
            this.fontFamily = fontFamily
            when {
                fontFamily == DefaultFontFamily -> paintDelegate.setFontType(0)
                fontFamily is NamedFontFamily -> {
                    paintDelegate.setFontType(1)
                    paintDelegate.setFontName(fontFamily.name)
                    paintDelegate.setFontWeight(fontFamily.weight)
                    paintDelegate.setFontStyle(fontFamily.style)
                    paintDelegate.setFontSynthesis(fontFamily.synthesis)
                    paintDelegate.setVariationSettings(null)
                }
            }
        }
    }

    fun setShadow(shadow: Shadow?) {
        shadow ?: return
        if (shadow != this.shadow) {
            this.shadow = shadow
            if (this.shadow == Shadow.None) {
                clearShadowLayer()
            } else {
                // A blur radius of 0 would remove the shadow layer on Android, so the smallest
                // positive float keeps a sharp shadow drawn.
                setShadowLayer(
                    if (this.shadow.blurRadius == 0f) Float.MIN_VALUE else this.shadow.blurRadius,
                    OffsetComponents.x(this.shadow.offset),
                    OffsetComponents.y(this.shadow.offset),
                    ComposeUtils.toArgb(this.shadow.color)
                )
            }
        }
    }

    fun setTextDecoration(textDecoration: TextDecoration?) {
        textDecoration ?: return
        if (textDecoration != this.textDecoration) {
            this.textDecoration = textDecoration
            // Both flags are recomputed from the combined decoration, so moving from underline to
            // line-through clears the underline.
            isUnderlineText = this.textDecoration.contains(TextDecoration.Underline)
            isStrikeThruText = this.textDecoration.contains(TextDecoration.LineThrough)
        }
    }
}
