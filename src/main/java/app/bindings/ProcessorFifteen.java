/*
 * Holds a shared INSTANCE and, when the class is first initialized, registers twelve Message.class
 * entries; a takes a FetchEvent and a d_2 callback.
 */
package app.bindings;

import androidx.appcompat.widget.b0_2;
import app.model.Compose;
import fc.c_2;
import fc.d_2;

public final class ProcessorFifteen implements c_2 {
  /**
   * Created before the static block runs, because static initializers execute in textual order.
   */
  public static final ProcessorFifteen INSTANCE = new ProcessorFifteen();

  static {
    // Entries 1 through 12 all use Priority.DEFAULT and differ only in their number; each register
    // result goes to b0_2.d, and this block runs once per class load.
    b0_2.d(Compose.register(Message.class, new Registration(1, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(2, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(3, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(4, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(5, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(6, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(7, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(8, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(9, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(10, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(11, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(12, Priority.DEFAULT)));
  }

  @Override
  public void a(Object event, Object callback) {
    // Both casts throw ClassCastException on a mismatched argument before anything else runs.
    FetchEvent value = (FetchEvent) event;
    d_2 sink = (d_2) callback;
    throw null;
  }
}
