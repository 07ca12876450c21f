/*
 * Constraint block that anchors a label to the parent's top and start and stretches it toward the
 * end.
 */
package app.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

val LabelConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = 12.dp)
    start.linkTo(parent.start, margin = 20.dp)
    end.linkTo(parent.end, margin = 60.dp)
    width = Dimension.fillToConstraints
}
