package app.clearbasket.ui

/**
 * Overrides the data object default, so this prints "GenericErrorDialog" instead of
 * "GenericErrorDialogAction".
 */
internal data object GenericErrorDialogAction : ClearBasketEffect() {
  override fun toString(): String = "GenericErrorDialog"
}
