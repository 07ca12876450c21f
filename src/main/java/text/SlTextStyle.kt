/*
 * Gives Compose's TextStyle a project name; both names are the same type.
 */
package text

typealias SlTextStyle = androidx.compose.ui.text.TextStyle
