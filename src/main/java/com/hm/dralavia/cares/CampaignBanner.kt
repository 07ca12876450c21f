/*
 * Draws a colored band with a label repeated across it, either flat or tilted, and either still or
 * scrolling. Styled attributes set the color, the text size and the two flags at construction. The
 * color and text-size setters re-run updatePaints, which recomputes the label width, the text
 * offset and the band's stroke width. onMeasure takes the height from that stroke width, and
 * onSizeChanged builds bannerText long enough to cover the width. onDraw paints the band and then
 * the text shifted by the animator's offset, and it relies on onSizeChanged having run first,
 * since bannerText is set nowhere else.
 */
package com.hm.dralavia.cares

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.hm.monki.monkispace.R
import app.di.StyleableIds
import kotlin.math.ceil

class CampaignBanner(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val label: String = context.getString(R.string.sl_campaign_banner_label)

    lateinit var bannerText: String
    /**
     * The resource color is only a default; attribute index 0 replaces it in init.
     */
    private var bannerColorValue: Int = ContextCompat.getColor(context, R.color.campaignBanner)
    var bannerColor: Int
        get() = bannerColorValue
        set(value) {
            bannerColorValue = value
            updatePaints()
        }
    private var bannerTextSizeValue: Float = 0f
    var bannerTextSize: Float
        get() = bannerTextSizeValue
        set(value) {
            bannerTextSizeValue = value
            updatePaints()
        }
    var bannerTextColor: Int
        get() = textPaint.color
        set(value) {
            textPaint.color = value
        }
    var sloping = false
    var animating = false
    private lateinit var textPaint: TextPaint
    private lateinit var bannerPaint: Paint
    private var textWidth: Float = 0f
    private var textBottom: Float = 0f
    private var animationOffset: Float = 0f
    private var animator: ValueAnimator? = null

    init {
        // Attribute indices: 0 color, 1 text size, 2 animating, 3 sloping
        context.obtainStyledAttributes(attrs, StyleableIds.styleableIds, 0, 0).apply {
            // Writes the backing fields rather than the setters, because the setters call
            // updatePaints, which needs textPaint, and textPaint is not created yet.
            bannerColorValue = getColor(0, bannerColor)
            bannerTextSizeValue = getDimension(1, bannerTextSize)
            sloping = getBoolean(3, false)
            animating = getBoolean(2, false)
        }.recycle()

        textPaint = TextPaint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            textAlign = Paint.Align.LEFT
            typeface = ResourcesCompat.getFont(context, R.font.circular_bold)
            color = ContextCompat.getColor(context, android.R.color.black)
        }

        bannerPaint = Paint().apply {
            strokeWidth = bannerTextSize + paddingTop + paddingBottom
            strokeCap = Paint.Cap.SQUARE
            color = bannerColor
            isAntiAlias = true
        }

        // Computes textWidth and textBottom and resizes the stroke, all of which the animator,
        // onMeasure and onSizeChanged read.
        updatePaints()

        if(animating) {
            animator = ValueAnimator.ofFloat(0F, 1F).apply {
                repeatCount = ValueAnimator.INFINITE
                duration = 1000
                interpolator = LinearInterpolator()
                // Scrolls the repeated label by up to one label width
                addUpdateListener {
                    // With textWidth 120 the offset runs from 0 to -120 once per second, then
                    // wraps to 0. Since the text is the label repeated, a shift of one whole label
                    // looks the same, so the wrap does not show.
                    animationOffset = -textWidth * (animatedValue as Float)
                    invalidate()
                }
                start()
            }
        }
    }

    private fun updatePaints() {
        textPaint.textSize = bannerTextSize
        textWidth = textPaint.measureText(label)
        textBottom = textPaint.fontMetrics.bottom

        bannerPaint.apply {
            strokeWidth = bannerTextSize + paddingTop + paddingBottom
            color = bannerColor
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val strokeWidth = bannerPaint.strokeWidth
        val halfStroke = strokeWidth / 2
        if(sloping) {
            canvas.save()
            // Tilts the band 6 degrees about the view's centre, and the line runs half a stroke
            // past each edge so the tilted band still reaches the sides.
            canvas.rotate(-6f, width / 2f, height / 2f)
            canvas.drawLine(-halfStroke, height / 2f, width + halfStroke, height / 2f, bannerPaint)
        } else {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bannerPaint)
        }
        // The baseline sits at the band's middle plus the font's bottom metric. For a 40px stroke
        // that is 20 + bottom when flat, or 40 + bottom when sloping, where the measured height is
        // doubled.
        canvas.drawText(bannerText, -halfStroke + animationOffset, halfStroke * (if(sloping) 2 else 1) + textBottom, textPaint)
        if(sloping) {
            canvas.restore()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the animation when the view is attached again, because detaching cancels it.
        animator?.let { if(!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is the stroke width, doubled when sloping so the tilted band fits, for
        // example 40 becomes 80. The parent's height mode is kept.
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(bannerPaint.strokeWidth.toInt() * (if(sloping) 2 else 1), MeasureSpec.getMode(heightMeasureSpec)))
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        val strokeWidth = bannerPaint.strokeWidth
        // The copy count is ceil((width + stroke) / textWidth), plus one when animating so the
        // scroll never exposes a gap. For example, width 1000, stroke 40 and label 120 give
        // ceil(8.67) = 9, plus 1 = 10 copies.
        bannerText = label.repeat(ceil((newWidth + strokeWidth / 2 * 2).toDouble() / textWidth).toInt() + if(animating) 1 else 0)
    }
}
