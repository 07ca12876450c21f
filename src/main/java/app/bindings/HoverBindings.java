/*
 * Hands on a Message descriptor per tag when the class is first initialized, so the registrations
 * happen once per class loader, and serves as a stateless Binding through the shared INSTANCE.
 */
package app.bindings;

import core.Binding;
import core.BindingContext;
import app.model.ComposerHelper;

public final class HoverBindings implements Binding {

    public static final HoverBindings INSTANCE = new HoverBindings();

    // Descriptors for tags 1 to 4, all with the default priority.
    static {
        androidx.appcompat.widget.b0_2.d(ComposerHelper.create(Message.class, new Registration(1, Priority.DEFAULT)));
        androidx.appcompat.widget.b0_2.d(ComposerHelper.create(Message.class, new Registration(2, Priority.DEFAULT)));
        androidx.appcompat.widget.b0_2.d(ComposerHelper.create(Message.class, new Registration(3, Priority.DEFAULT)));
        androidx.appcompat.widget.b0_2.d(ComposerHelper.create(Message.class, new Registration(4, Priority.DEFAULT)));
    }

    @Override
    public final void bind(Object target, Object context) {
        // Arguments must arrive as a HoverEvent then a BindingContext; any other type fails here
        // with ClassCastException.
        HoverEvent bindee = (HoverEvent) target;
        BindingContext registry = (BindingContext) context;
        throw null;
    }
}
