/*
 * Base for read-only collections: the single and bulk mutators are final and throw
 * UnsupportedOperationException, iteration uses the subclass's unmodifiable iterator, and toArray
 * sizes or reuses the target array before copyInto fills it.
 */
package app.model;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override
    @Deprecated
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(Collection newElements) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean removeAll(Collection oldElements) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean retainAll(Collection elementsToKeep) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    /**
     * Follows the Collection.toArray contract: a large enough dst is filled and returned, while a
     * smaller one only lends its component type to a new array of size() elements.
     */
    @Override
    public final Object[] toArray(Object[] dst) {
        Object[] elements;
        if (dst == null) {
            throw new NullPointerException();
        }
        int size = size();
        if (dst.length < size) {
            Object[] internalArray = getInternalArray();
            if (internalArray != null) {
                // This range copy calls getStartIndex and getEndIndex, so a subclass returning a
                // non-null internal array must override both.
                return Arrays.copyOfRange(internalArray, getStartIndex(), getEndIndex(), dst.getClass());
            }
            if (dst.length != 0) {
                // Shrinking to length zero makes the next copyOf yield a fresh array of dst's type
                // holding only nulls.
                dst = Arrays.copyOf(dst, 0);
            }
            elements = Arrays.copyOf(dst, size);
        } else {
            elements = dst;
            if (dst.length > size) {
                // For size 3 and a dst of length 5, elements fill 0 to 2 and dst[3] becomes null,
                // marking the end.
                dst[size] = null;
            }
        }
        copyInto(0, elements);
        return elements;
    }

    public abstract UnmodifiableIterator unmodifiableIterator();

    @Override
    public Iterator iterator() {
        return unmodifiableIterator();
    }

    int copyInto(int dstOffset, Object[] dst) {
        throw null;
    }

    int getEndIndex() {
        throw new UnsupportedOperationException();
    }

    int getStartIndex() {
        throw new UnsupportedOperationException();
    }

    Object[] getInternalArray() {
        return null;
    }
}
