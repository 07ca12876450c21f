/*
 * Declares two layout choices, Flow and Fill, with no behaviour attached.
 */
package app.filter

enum class LayoutMode { Flow, Fill }
