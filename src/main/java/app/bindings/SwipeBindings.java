/*
 * Registers a Message descriptor per tag during class initialization, so reading INSTANCE from
 * outside the class triggers the registrations, which run only once per class loader.
 */
package app.bindings;

import core.Binding;
import core.BindingContext;
import app.model.ComposerHelper;

public final class SwipeBindings implements Binding {

    public static final SwipeBindings INSTANCE = new SwipeBindings();

    // Descriptors for tags 1 to 3, all with the default priority.
    static {
        androidx.appcompat.widget.b0_2.d(ComposerHelper.create(Message.class, new Registration(1, Priority.DEFAULT)));
        androidx.appcompat.widget.b0_2.d(ComposerHelper.create(Message.class, new Registration(2, Priority.DEFAULT)));
        androidx.appcompat.widget.b0_2.d(ComposerHelper.create(Message.class, new Registration(3, Priority.DEFAULT)));
    }

    @Override
    public final void bind(Object target, Object context) {
        // The target must be a SwipeEvent and the context a BindingContext, or these casts throw
        // ClassCastException.
        SwipeEvent bindee = (SwipeEvent) target;
        BindingContext registry = (BindingContext) context;
        throw null;
    }
}
