package com.ibm.wps.util.collections;

import java.util.AbstractList;
import java.util.Spliterator;
import java.util.Spliterators;

/**
 * The base of the read-only lists that {@link Lists} hands out: every method that would change
 * the list throws <code>UnsupportedOperationException</code>; subclasses give <code>get</code>,
 * <code>size</code> and a read-only <code>subList</code>. The list is also a countable,
 * iterable list model.
 */
public abstract class ReadOnlyList<T> extends AbstractList<T> implements UnmodifiableList<T> {

    public abstract ReadOnlyList<T> subList(int fromIndex, int toIndex);

    /** Null-safe equality of two elements, as the subclasses compare them. */
    protected static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public void clear() {
        throw new UnsupportedOperationException();
    }

    /** Also chosen over the defaults of <code>Set</code> where a subclass is a set too. */
    public Spliterator<T> spliterator() {
        return Spliterators.spliterator(this, Spliterator.ORDERED);
    }
}
