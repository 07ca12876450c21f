/*
 * Paints a label string, repeated to span the view width, over a colored bar that is either a
 * full-view rectangle or a thick line tilted by 6 degrees. Styled attributes and the setters feed
 * updateMetrics, which copies size and colors into the two paints and caches the text width, font
 * bottom and bar thickness. onSizeChanged builds bannerText from enough label copies, while
 * onMeasure and onDraw read the same stroke width. An optional endless ValueAnimator, built only
 * in init, is cancelled on detach and restarted on attach.
 */
package com.dralavia.sdk.internal.ui.campaign

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.res.ResourcesCompat
import app.ui.extensions.getThemeColor
import com.hm.monki.monkispace.R
import campaign.animation.CampaignBannerAnimator
import styleable.CampaignBannerStyleable

class CampaignBanner(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Set only at the end of init, after both paints exist; while it is still null, updateMetrics
     * and the font setter skip every paint access, so the property setters can run earlier in init
     * without touching the uninitialized lateinit paints.
     */
    private var sourceText: String? = null
    /**
     * Assigned only in onSizeChanged, when the label is non-empty, as enough label copies to cover
     * the width plus the bar overhang.
     */
    lateinit var bannerText: String
    var bannerTextSize = 0f
        set(value) {
            field = value
            updateMetrics()
        }
    internal var textWidth = 0f
    private lateinit var textPaint: TextPaint
    private lateinit var bannerPaint: Paint
    var bannerTextColor = context.getThemeColor(R.attr.slColorTextPrimary)
        set(value) {
            field = value
            updateMetrics()
        }
    var bannerColor = context.getThemeColor(R.attr.slColorSurfacePrimary)
        set(value) {
            field = value
            updateMetrics()
        }
    var bannerTextFont = 0
        set(value) {
            field = value
            // Loaded here, not in updateMetrics, which also runs on every animation frame.
            if (!sourceText.isNullOrEmpty()) textPaint.typeface = ResourcesCompat.getFont(context, value)
            updateMetrics()
        }
    private var textBottom = 0f
    internal var textOffset = 0f
    private var sloping = false
    private var animating = false
    private var animator: ValueAnimator? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs,
                CampaignBannerStyleable.ATTRS, 0, 0)
        bannerColor = typedArray.getColor(0, bannerColor)
        bannerTextColor = typedArray.getColor(2, bannerTextColor)
        bannerTextSize = typedArray.getDimension(3, bannerTextSize)
        bannerTextFont = typedArray.getResourceId(1, bannerTextFont)
        sloping = typedArray.getBoolean(5, false)
        animating = typedArray.getBoolean(4, false)
        typedArray.recycle()

        val paint = TextPaint()
        paint.flags = Paint.ANTI_ALIAS_FLAG
        paint.textAlign = Paint.Align.LEFT
        paint.typeface = ResourcesCompat.getFont(getContext(), bannerTextFont)
        paint.color = bannerTextColor
        textPaint = paint

        val bPaint = Paint()
        // Bar thickness is text size plus vertical padding, e.g. 40 + 10 + 10 = 60 px;
        // updateMetrics recomputes it the same way.
        bPaint.strokeWidth = bannerTextSize + paddingTop + paddingBottom
        bPaint.strokeCap = Paint.Cap.SQUARE
        bPaint.color = bannerColor
        bPaint.isAntiAlias = true
        bannerPaint = bPaint
        sourceText = context.getString(R.string.sl_campaign_banner_label)

        updateMetrics()

        // Loops forever in 1 s linear cycles, rerunning updateMetrics and sliding the text on each frame.
        if (animating) {
            val scroll = ValueAnimator.ofFloat(0f, 1f)
            scroll.repeatCount = ValueAnimator.INFINITE
            scroll.duration = 1000
            scroll.interpolator = LinearInterpolator()
            scroll.addUpdateListener {
                updateMetrics()
            }
            // Update listeners run in the order added, so the metrics are fresh before
            // CampaignBannerAnimator, given this view and the animator, sees each frame.
            scroll.addUpdateListener(CampaignBannerAnimator(this, scroll))
            scroll.start()
            animator = scroll
        }
    }

    private fun updateMetrics() {
        if (!sourceText.isNullOrEmpty()) {
            textPaint.textSize = bannerTextSize
            textPaint.color = bannerTextColor
            textWidth = textPaint.measureText(sourceText)
            textBottom = textPaint.fontMetrics.bottom
            bannerPaint.strokeWidth = bannerTextSize + paddingTop + paddingBottom
            bannerPaint.color = bannerColor
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!sourceText.isNullOrEmpty()) {
            // Half the bar thickness: the sloped line extends this far past both edges, and the
            // text starts this far left of zero.
            val barOffset = bannerPaint.strokeWidth / 2
            if (sloping) {
                canvas.save()
                // Rotating about the center tilts bar and text together; the restore below undoes
                // it.
                canvas.rotate(-6f, width / 2f, height / 2f)
                canvas.drawLine(-barOffset.toFloat(), height / 2f, (width + barOffset).toFloat(), height / 2f, bannerPaint)
            } else {
                canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bannerPaint)
            }
            // Baseline is textBottom plus one half-thickness when flat or a full thickness when
            // sloping; with a 60 px bar that is textBottom + 30 or + 60, the latter equal to
            // height / 2 when the doubled measured height is used.
            canvas.drawText(bannerText, -barOffset + textOffset, textBottom + barOffset * if (sloping) 2 else 1, textPaint)
            if (sloping) {
                canvas.restore()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is the bar thickness, doubled when sloping (60 becomes 120), keeping the incoming
        // height mode.
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(bannerPaint.strokeWidth.toInt() * if (sloping) 2 else 1, MeasureSpec.getMode(heightMeasureSpec)))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (!sourceText.isNullOrEmpty()) {
            val barOffset = bannerPaint.strokeWidth
            // Copies needed to cover the width plus the full thickness, e.g. w = 1000, thickness
            // 60, textWidth 300 gives ceil(1060 / 300) = 4; one more copy is added while
            // animating.
            var limit = Math.ceil((w + (barOffset / 2) * 2).toDouble() / textWidth).toInt()
            limit += if (animating) 1 else 0
            bannerText = sourceText!!.repeat(limit)
        }
    }

    /**
     * Only stores the flag, which onSizeChanged reads for the extra copy.
     */
    fun setAnimating(animating: Boolean) {
        this.animating = animating
    }

    fun setSloping(sloping: Boolean) {
        this.sloping = sloping
    }
}
