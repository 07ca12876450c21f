/*
 * Lists the three modes the add-to-bag button can be in: add, added or sold.
 */
package productdetails

enum class AddToBagMode {
    AddToBag,
    AddedToBag,
    Sold,
}
