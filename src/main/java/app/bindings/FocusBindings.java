/*
 * Hands on one Message descriptor when the class is first initialized and serves as a stateless
 * Binding through the shared INSTANCE, whose bind casts its arguments to a FocusEvent and a
 * BindingContext.
 */
package app.bindings;

import core.Binding;
import core.BindingContext;
import app.model.ComposerHelper;

public final class FocusBindings implements Binding {

    public static final FocusBindings INSTANCE = new FocusBindings();

    // Descriptor for tag 1 with the default priority.
    static {
        androidx.appcompat.widget.b0_2.d(ComposerHelper.create(Message.class, new Registration(1, Priority.DEFAULT)));
    }

    @Override
    public final void bind(Object target, Object context) {
        FocusEvent bindee = (FocusEvent) target;
        BindingContext registry = (BindingContext) context;
        throw null;
    }
}
