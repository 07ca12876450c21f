/*
 * Immutable value holder pairing a list's id and name with an item index.
 */
package app.navigation

data class ItemListInfo(
    val listId: String,
    val listName: String,
    val itemIndex: Int,
)
