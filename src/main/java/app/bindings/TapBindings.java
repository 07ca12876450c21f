/*
 * Registers a Message descriptor per tag during class initialization and serves as a stateless
 * Binding through the shared INSTANCE.
 */
package app.bindings;

import core.Binding;
import core.BindingContext;
import app.model.ComposerHelper;

public final class TapBindings implements Binding {

    public static final TapBindings INSTANCE = new TapBindings();

    // Descriptors for tags 1 and 2, both with the default priority.
    static {
        androidx.appcompat.widget.b0_2.d(ComposerHelper.create(Message.class, new Registration(1, Priority.DEFAULT)));
        androidx.appcompat.widget.b0_2.d(ComposerHelper.create(Message.class, new Registration(2, Priority.DEFAULT)));
    }

    @Override
    public final void bind(Object target, Object context) {
        // Casts the untyped arguments to a TapEvent and a BindingContext; a mismatch throws
        // ClassCastException.
        TapEvent bindee = (TapEvent) target;
        BindingContext registry = (BindingContext) context;
        throw null;
    }
}
