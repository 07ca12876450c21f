/*
 * Order type filter; each constant's apiValue matches its name exactly.
 */
package app.repository

enum class OrderType(val apiValue: String) {
    All("All"),
    Regular("Regular"),
    Resell("Resell")
}
