/*
 * Contract for a suspending callback that receives a scope and a Float velocity.
 */
package app.gestures

interface DragVelocityHandler {

    suspend fun onVelocity(scope: Any, velocity: Float)
}
