package insets

/**
 * Builder function for a list of Insets.
 */
public fun insetsOf(vararg insets: WindowInsetsState.Inset): InsetsList {
    // The spread operator copies the array into InsetsList's varargs.
    return InsetsList(*insets)
}
