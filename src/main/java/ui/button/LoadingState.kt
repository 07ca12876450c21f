/*
 * Button states passed through to SlButton: enabled, disabled or loading.
 */
package ui.button

public enum class LoadingState {
    Enabled,
    Disabled,
    Loading,
}
