/*
 * Chooses which quantity StockQuantity consults for online availability.
 */
package productdetails

enum class StockSource {
    Online,
    Default,
}
