package diagnostics

import r0.p_2
import r0.v1_2

/**
 * Default implementation for reducing the stack trace.
 *
 * If the elements should be trimmed this class takes 1/2 from start elements, and 1/2 from end elements
 */
class StackTraceTrimmer(val maxFrames: Int = 1024) : TraceLimit, v1_2<p_2> {
    override fun trimStackTrace(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Arrays within the limit are returned as is, not copied, so callers may get the input
        // array back.
        if (elements.size <= maxFrames) return elements

        val maxSize = maxFrames
        // The head gets the larger half when maxFrames is odd: 1024 gives 512 and 512, and 5 gives
        // 3 head and 2 tail.
        val countHeadSlice = maxSize - maxSize / 2
        val countTailSlice = maxSize - countHeadSlice

        val result = arrayOfNulls<StackTraceElement>(maxSize)
        elements.copyInto(
            result, 0,
            0, countHeadSlice
        )
        elements.copyInto(
            result, countHeadSlice,
            elements.size - countTailSlice, elements.size
        )
        return result
    }

    override fun e(): Int {
        return maxFrames
    }

    override fun h(): Int {
        return 0
    }

    // Holds the initial value until maxFrames milliseconds have passed, then jumps to the target
    override fun g(
        playTimeNanos: Long,
        initialValue: p_2,
        targetValue: p_2,
        initialVelocity: p_2
    ): p_2 {
        // The Long literal keeps the product from overflowing Int.
        return if(playTimeNanos < maxFrames * 1_000_000L) initialValue
        else targetValue
    }

    override fun d(
        playTimeNanos: Long,
        initialValue: p_2,
        targetValue: p_2,
        initialVelocity: p_2
    ): p_2 {
        return initialVelocity
    }
}
