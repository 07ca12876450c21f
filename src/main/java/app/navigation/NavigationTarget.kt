/*
 * Push and replace targets whose route is the Boolean's text, "true" or "false".
 */
package app.navigation

sealed class NavigationTarget(val route: String) {
    class PushTarget(value: Boolean) : NavigationTarget(value.toString())
    class ReplaceTarget(value: Boolean) : NavigationTarget(value.toString())
}
