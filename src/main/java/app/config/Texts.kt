/*
 * Configurable text: tag labels, level-up messages keyed by integer, and scanner prompts with one
 * default.
 */
package app.config

data class Texts(
    val tags: Map<String, String> = emptyMap(),
    val levelUp: Map<Int, String> = emptyMap(),
    val scannerMessages: List<String> = listOf("Shopping just got easier... \nGet scanning!")
)
