package layout.alignment

import androidx.compose.ui.unit.LayoutDirection

/**
 * Positions content inside a container. Size, space and the returned offset are each packed into
 * one Long, and horizontal placement may depend on layout direction.
 */
fun interface Alignment {
    /**
     * Given the [size] of the content and the [space] to place the content within,
     * returns the position offset to place the content within the [space].
     *
     * @param size The size of the element to align inside [space].
     * @param space The container to place the [size] inside.
     * @param layoutDirection The layout direction of the content being aligned and space containing it.
     */
    fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long

    /**
     * Predefined alignments.
     *
     * @see BiasAlignment
     */
    object Alignments {
        /** Align to the top start corner. */
        val topStart = BiasAlignment(-1f, -1f)

        /** Align to the middle of the top edge. */
        val topCenter = BiasAlignment(0f, -1f)

        /** Align to the top end corner. */
        val topEnd = BiasAlignment(1f, -1f)

        /** Align to the middle of the start edge. */
        val centerStart = BiasAlignment(-1f, 0f)

        /** Align to the center. */
        val center = BiasAlignment(0f, 0f)

        /** Align to the middle of the end edge. */
        val centerEnd = BiasAlignment(1f, 0f)

        /** Align to the bottom start corner. */
        val bottomStart = BiasAlignment(-1f, 1f)

        /** Align to the middle of the bottom edge. */
        val bottomCenter = BiasAlignment(0f, 1f)

        /** Align to the bottom end corner. */
        val bottomEnd = BiasAlignment(1f, 1f)

        /** Horizontal alignment to the start. */
        val start = BiasAlignment.Horizontal(-1f)

        /** Horizontal alignment to the center. */
        val centerHorizontally = BiasAlignment.Horizontal(0f)

        /** Horizontal alignment to the end. */
        val end = BiasAlignment.Horizontal(1f)

        /** Vertical alignment to the top. */
        val top = BiasAlignment.Vertical(-1f)

        /** Vertical alignment to the center. */
        val centerVertically = BiasAlignment.Vertical(0f)

        /** Vertical alignment to the bottom. */
        val bottom = BiasAlignment.Vertical(1f)
    }

    /**
     * Single-axis alignment with no layout direction, so its offset never mirrors between
     * left-to-right and right-to-left.
     */
    interface VerticalAlignment {

        /**
         * In BiasAlignment.Vertical the offset goes negative when size exceeds space.
         */
        fun align(size: Int, space: Int): Int
    }

    /**
     * Single-axis alignment that takes layout direction, so start and end can swap under
     * right-to-left.
     */
    interface HorizontalAlignment {
        /**
         * Given the [size] of the content and the [space] to place the content within,
         * returns the position offset to place the content within the [space].
         *
         * @param size The size of the element to align inside [space].
         * @param space The container to place the [size] inside.
         * @param layoutDirection The layout direction of the content being aligned and space containing it.
         */
        fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int
    }
}
