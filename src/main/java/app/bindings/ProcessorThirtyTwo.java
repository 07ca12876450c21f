/*
 * Shared singleton that, on class initialization, registers three Message.class entries numbered 1
 * to 3 at Priority.DEFAULT through b0_2.d; a takes an UpdateEvent and a d_2.
 */
package app.bindings;

import androidx.appcompat.widget.b0_2;
import app.model.Compose;
import fc.c_2;
import fc.d_2;

public final class ProcessorThirtyTwo implements c_2 {
  public static final ProcessorThirtyTwo INSTANCE = new ProcessorThirtyTwo();

  static {
    b0_2.d(Compose.register(Message.class, new Registration(1, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(2, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(3, Priority.DEFAULT)));
  }

  @Override
  public void a(Object event, Object callback) {
    // Either cast throws ClassCastException on a mismatched argument.
    UpdateEvent value = (UpdateEvent) event;
    d_2 sink = (d_2) callback;
    throw null;
  }
}
