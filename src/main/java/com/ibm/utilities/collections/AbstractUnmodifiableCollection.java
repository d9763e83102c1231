/*
 * Builds read-only collections: subclasses supply iterator and size for all queries, and each
 * mutator throws UnsupportedOperationException.
 */
package com.ibm.utilities.collections;

import java.util.AbstractCollection;
import java.util.Collection;

/**
 * Base of a collection that cannot be changed: subclasses give iterator and size, every change
 * is refused.
 */
public abstract class AbstractUnmodifiableCollection<E> extends AbstractCollection<E> implements Unmodifiable {

    @Override
    public boolean add(final E e) {
        throw new UnsupportedOperationException("The collection cannot be changed.");
    }

    /**
     * Throws even for an empty argument, where the inherited version would return false.
     */
    @Override
    public boolean addAll(final Collection<? extends E> c) {
        throw new UnsupportedOperationException("The collection cannot be changed.");
    }

    /**
     * The inherited removals go through the iterator's remove, so without these overrides a
     * subclass iterator that supports removal would change the collection.
     */
    @Override
    public boolean remove(final Object o) {
        throw new UnsupportedOperationException("The collection cannot be changed.");
    }

    @Override
    public boolean removeAll(final Collection<?> c) {
        throw new UnsupportedOperationException("The collection cannot be changed.");
    }

    @Override
    public boolean retainAll(final Collection<?> c) {
        throw new UnsupportedOperationException("The collection cannot be changed.");
    }

    /**
     * Refused even when the collection is already empty.
     */
    @Override
    public void clear() {
        throw new UnsupportedOperationException("The collection cannot be changed.");
    }
}
