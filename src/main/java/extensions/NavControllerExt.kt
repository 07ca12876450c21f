package extensions

import androidx.navigation.NavController
import androidx.navigation.NavGraph

// True when the destination is in this controller's graph or in one of its nested graphs.
fun NavController.containsDestination(id: Int): Boolean =
    graph.findNode(id) != null || graph.any { (it as? NavGraph)?.findNode(id) != null }
