/*
 * Builds a Message descriptor for each tag and hands it on once, when the class is first
 * initialized, then serves as a stateless Binding through the shared INSTANCE. Its bind receives
 * untyped arguments and casts them to a ClickEvent and a BindingContext.
 */
package app.bindings;

import core.Binding;
import core.BindingContext;
import app.model.ComposerHelper;

public final class ClickBindings implements Binding {

    /**
     * Created before the descriptors are registered, since static initializers run in textual
     * order.
     */
    public static final ClickBindings INSTANCE = new ClickBindings();

    // Descriptors for tags 1 to 5, all with the default priority.
    static {
        androidx.appcompat.widget.b0_2.d(ComposerHelper.create(Message.class, new Registration(1, Priority.DEFAULT)));
        androidx.appcompat.widget.b0_2.d(ComposerHelper.create(Message.class, new Registration(2, Priority.DEFAULT)));
        androidx.appcompat.widget.b0_2.d(ComposerHelper.create(Message.class, new Registration(3, Priority.DEFAULT)));
        androidx.appcompat.widget.b0_2.d(ComposerHelper.create(Message.class, new Registration(4, Priority.DEFAULT)));
        androidx.appcompat.widget.b0_2.d(ComposerHelper.create(Message.class, new Registration(5, Priority.DEFAULT)));
    }

    @Override
    public final void bind(Object target, Object context) {
        ClickEvent bindee = (ClickEvent) target;
        BindingContext registry = (BindingContext) context;
        throw null;
    }
}
