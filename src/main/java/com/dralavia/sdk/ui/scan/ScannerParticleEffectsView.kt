package com.dralavia.sdk.ui.scan

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.config.SlSessionState
import barcode2.CameraBarcodeScanner
import kotlin.random.Random

/**
 * Shows a burst of fading particles around the average position of detected barcodes, repeating
 * every 200ms while detections keep arriving.
 */
class ScannerParticleEffectsView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {
    private val burstCenter = Point(0, 0)
    private var effectStarted = false
    private var lastBurstTime = 0L

    fun onBarcodesDetected(barcodes: List<CameraBarcodeScanner.Barcode>) {
        var xTotal = 0.0f
        var yTotal = 0.0f
        val vw = width.toFloat()
        val vh = height.toFloat()
        barcodes.forEach {
            // Barcode x and y are scaled by the view size, so they are taken as fractions of it.
            // Example: x 0.25 and 0.75 on a 400px-wide view give 100 + 300.
            xTotal += (it.x * vw)
            yTotal += (it.y * vh)
        }

        // Averages the scaled positions; the example above gives 400 / 2 = 200. An empty list
        // gives NaN, which toInt turns into 0.
        burstCenter.x = (xTotal / barcodes.size).toInt()
        burstCenter.y = (yTotal / barcodes.size).toInt()

        // Refreshing this keeps the 200ms emit loop alive; it stops 2 seconds after the last
        // detection.
        lastBurstTime = System.currentTimeMillis()

        emitParticle()
    }

    fun emitParticle() {
        // Don't burst if we're already bursting
        if (effectStarted) return

        // Don't burst if we've waited too long without a new burst event
        val delay = System.currentTimeMillis() - lastBurstTime
        if (delay > 2000) return

        // Blocks a second chain from onBarcodesDetected while a delayed emit is still pending.
        effectStarted = true

        // Create a new view for this burst
        val particle = ImageView(context)

        // Use the configured particle icon, if there is one
        val resId = SlSessionState.sessionHelper.images.scannerParticles
        if (resId != null) {
            particle.setImageResource(resId)

            // Create some variance in the placement inside the container view
            val variance = 300
            val particleSize = 60

            // The upper bound of nextInt is exclusive, so the offset runs from -150 to 149.
            // Subtracting 30 centres the 60px particle.
            val xPos = burstCenter.x + Random.nextInt(-variance / 2, variance / 2) - particleSize / 2
            val yPos = burstCenter.y + Random.nextInt(-variance / 2, variance / 2) - particleSize / 2

            // Set up the view layout to size and position the particle
            particle.layoutParams = ViewGroup.MarginLayoutParams(particleSize, particleSize).apply {
                leftMargin = xPos
                topMargin = yPos
            }

            // Add the new particle view to the container
            addView(particle)

            // Animate it outwards, fading and shrinking at the same time
            particle.animate()
                .alpha(0.0f)
                .scaleX(0.0f)
                .scaleY(0.0f)
                .translationXBy(100.0f * (Random.nextFloat() - 0.5f))
                .translationYBy(100.0f * (Random.nextFloat() - 0.5f))
                .setDuration(2000)
                .withEndAction {
                    // Removing each finished particle stops the child count from growing during a
                    // long burst.
                    removeView(particle)
                }
        }

        // Emit the next particle after another 200ms
        Handler().postDelayed({
            // Cleared before re-entering so the guard at the top lets this call through.
            effectStarted = false
            emitParticle()
        }, 200)
    }
}
