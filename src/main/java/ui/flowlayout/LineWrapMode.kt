/*
 * Chooses between the Wrap and Expand line modes; no behavior is attached here.
 */
package ui.flowlayout

enum class LineWrapMode {
    Wrap,
    Expand
}
