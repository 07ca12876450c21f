/*
 * Holds five untyped fields set by either of two constructors. The first stores a ConstraintLayout
 * root, a guideline, a button, and title and message text views. The second stores its arguments
 * and builds scope from this and the type parameter resolver. The module and settings getters cast
 * components to am.c_2, so they need an instance from the second constructor; otherwise the cast
 * throws.
 */
package app.ui.binding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.google.android.material.button.MaterialButton
import ol.b0_2

class ResolverContext {
    val components: Any
    val typeParameterResolver: Any
    val delegateForDefaultTypeQualifiers: Any
    val defaultTypeQualifiers: Any
    val scope: Any

    constructor(
        rootView: ConstraintLayout,
        guideline: Guideline,
        button: MaterialButton,
        titleView: TextView,
        messageView: TextView
    ) {
        components = rootView
        typeParameterResolver = guideline
        delegateForDefaultTypeQualifiers = button
        defaultTypeQualifiers = titleView
        scope = messageView
    }

    constructor(
        components: am.c_2,
        typeParameterResolver: am.j_2,
        delegateForDefaultTypeQualifiers: Lazy<*>
    ) {
        this.components = components
        this.typeParameterResolver = typeParameterResolver
        this.delegateForDefaultTypeQualifiers = delegateForDefaultTypeQualifiers
        // Both qualifier fields hold the same Lazy object passed in.
        defaultTypeQualifiers = delegateForDefaultTypeQualifiers
        scope = cm.d_2(this, typeParameterResolver)
    }

    val module: b0_2
        get() = (components as am.c_2).o

    val settings: dn.l_2
        get() = (components as am.c_2).a
}
