/*
 * Contract for opening screens, navigating to targets and handling shop action results.
 */
package app.navigation

interface Navigator {

    fun openScreen(target: Screen)

    fun navigateTo(target: NavigationTarget)

    fun handleResult(action: ShopAction, info: ItemListInfo?)
}
