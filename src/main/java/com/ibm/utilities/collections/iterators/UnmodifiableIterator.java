package com.ibm.utilities.collections.iterators;

import com.ibm.utilities.collections.Unmodifiable;

import java.util.Iterator;

/**
 * Iterator that cannot remove elements from its source.
 */
public interface UnmodifiableIterator<T> extends Iterator<T>, Unmodifiable {
}
