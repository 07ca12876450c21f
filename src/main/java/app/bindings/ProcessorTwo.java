/*
 * Registers two Message.class entries, 1 and 2 at Priority.DEFAULT, via b0_2.d at class
 * initialization; a takes a ReplyEvent.
 */
package app.bindings;

import androidx.appcompat.widget.b0_2;
import app.model.Compose;
import fc.c_2;
import fc.d_2;

public final class ProcessorTwo implements c_2 {
  public static final ProcessorTwo INSTANCE = new ProcessorTwo();

  static {
    b0_2.d(Compose.register(Message.class, new Registration(1, Priority.DEFAULT)));
    b0_2.d(Compose.register(Message.class, new Registration(2, Priority.DEFAULT)));
  }

  @Override
  public void a(Object event, Object callback) {
    // Other argument types throw ClassCastException.
    ReplyEvent value = (ReplyEvent) event;
    d_2 sink = (d_2) callback;
    throw null;
  }
}
