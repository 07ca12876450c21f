/*
 * Keeps one INSTANCE and, when the class initializes, registers seven Message.class entries; a is
 * fed a QueryEvent and a d_2 callback.
 */
package app.bindings;

import androidx.appcompat.widget.b0_2;
import app.model.Compose;
import fc.c_2;
import fc.d_2;

public final class ProcessorThirteen implements c_2 {
  public static final ProcessorThirteen INSTANCE = new ProcessorThirteen();

  static {
    // Entries 1 to 7 share Priority.DEFAULT; every register result goes through b0_2.d, and the
    // block runs once per class load.
    b0_2.d(Compose.register(Message.class, new Registration(1, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(2, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(3, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(4, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(5, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(6, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(7, Priority.DEFAULT)));
  }

  @Override
  public void a(Object event, Object callback) {
    // A wrong argument type throws ClassCastException here.
    QueryEvent value = (QueryEvent) event;
    d_2 sink = (d_2) callback;
    throw null;
  }
}
