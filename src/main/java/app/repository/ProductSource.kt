package app.repository

/**
 * Lists the two product sources, each with its text id.
 */
enum class ProductSource(val id: String) {
    Brand("collection"), Resell("resell")
}
