/*
 * Shared singleton; initializing the class registers four Message.class entries numbered 1 to 4 at
 * Priority.DEFAULT, passing each result to b0_2.d, and a handles ActionEvent input.
 */
package app.bindings;

import androidx.appcompat.widget.b0_2;
import app.model.Compose;
import fc.c_2;
import fc.d_2;

public final class ProcessorOne implements c_2 {
  public static final ProcessorOne INSTANCE = new ProcessorOne();

  static {
    b0_2.d(Compose.register(Message.class, new Registration(1, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(2, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(3, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(4, Priority.DEFAULT)));
  }

  @Override
  public void a(Object event, Object callback) {
    // Casts fail with ClassCastException for other argument types.
    ActionEvent value = (ActionEvent) event;
    d_2 sink = (d_2) callback;
    throw null;
  }
}
