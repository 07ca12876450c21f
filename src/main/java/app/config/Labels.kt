/*
 * Bundles a discount Label, a defaultTag Label and String-keyed tag Labels, with Label() and empty
 * defaults.
 */
package app.config

public data class Labels(
    val discount: Label = Label(),
    val defaultTag: Label = Label(),
    val tags: Map<String, Label> = emptyMap(),
)
