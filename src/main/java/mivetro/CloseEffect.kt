/*
 * Data-free effect singleton, one case of the sealed PostCodeEffect.
 */
package mivetro

object CloseEffect : PostCodeEffect()
