/*
 * Groups optional animation lifecycles: one for level-up, others keyed by item-discount and tag
 * strings.
 */
package app.config

data class Animations(
    val levelUp: AnimationLifecycle? = null,
    val itemDiscounts: Map<String, AnimationLifecycle> = emptyMap(),
    val tags: Map<String, AnimationLifecycle> = emptyMap(),
)
