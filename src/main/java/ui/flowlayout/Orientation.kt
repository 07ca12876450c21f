/*
 * Horizontal or Vertical direction value with no behavior of its own.
 */
package ui.flowlayout

enum class Orientation {
    Horizontal,
    Vertical
}
