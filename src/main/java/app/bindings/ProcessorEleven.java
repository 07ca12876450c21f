/*
 * Singleton that, when the class initializes, registers three Message.class entries numbered 1 to
 * 3 at Priority.DEFAULT, handing each result to b0_2.d, and takes HeaderEvent input through a.
 */
package app.bindings;

import androidx.appcompat.widget.b0_2;
import app.model.Compose;
import fc.c_2;
import fc.d_2;

public final class ProcessorEleven implements c_2 {
  public static final ProcessorEleven INSTANCE = new ProcessorEleven();

  static {
    b0_2.d(Compose.register(Message.class, new Registration(1, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(2, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(3, Priority.DEFAULT)));
  }

  @Override
  public void a(Object event, Object callback) {
    // A wrong event or callback type fails here with ClassCastException.
    HeaderEvent value = (HeaderEvent) event;
    d_2 sink = (d_2) callback;
    throw null;
  }
}
