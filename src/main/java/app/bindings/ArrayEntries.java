/*
 * Exposes one side of a pair-interleaved Object array as a read-only list whose size is the length
 * field, reading slot 2*index+offset.
 */
package app.bindings;

import app.util.ComposeUtils;

public final class ArrayEntries extends ReadOnlyList {
  public final transient Object[] elements;
  public final transient int offset;
  public final transient int length;

  public ArrayEntries(int start, int end, Object[] pool) {
    this.elements = pool;
    this.offset = start;
    this.length = end;
  }

  @Override
  public Object get(int index) {
    ComposeUtils.checkIndex(index, this.length);
    // Entries are stored in pairs; offset picks one side of each pair.
    Object e = this.elements[index + index + offset];
    // Calling getClass() makes a null slot throw NullPointerException rather than be returned;
    // e.g. offset 1, index 2 reads slot 5.
    e.getClass();
    return e;
  }

  @Override
  public int size() {
    return this.length;
  }
}
