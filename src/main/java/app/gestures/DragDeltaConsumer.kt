/*
 * Contract for running a suspending block with a given s0.e1_2 argument.
 */
package app.gestures

interface DragDeltaConsumer {

    suspend fun onDrag(priority: s0.e1_2, block: suspend () -> Unit)
}
