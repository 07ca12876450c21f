/*
 * Holds a shared INSTANCE and, on first class initialization, registers nine Message.class entries
 * through b0_2.d; a receives a RouteEvent and a d_2 callback.
 */
package app.bindings;

import androidx.appcompat.widget.b0_2;
import app.model.Compose;
import fc.c_2;
import fc.d_2;

public final class ProcessorTwentyThree implements c_2 {
  /**
   * Assigned before the registrations, since static initializers run in source order.
   */
  public static final ProcessorTwentyThree INSTANCE = new ProcessorTwentyThree();

  static {
    // Entries 1 to 9 all carry Priority.DEFAULT and run once per class load.
    b0_2.d(Compose.register(Message.class, new Registration(1, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(2, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(3, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(4, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(5, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(6, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(7, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(8, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(9, Priority.DEFAULT)));
  }

  @Override
  public void a(Object event, Object callback) {
    // Either cast throws ClassCastException on a mismatched argument.
    RouteEvent value = (RouteEvent) event;
    d_2 sink = (d_2) callback;
    throw null;
  }
}
