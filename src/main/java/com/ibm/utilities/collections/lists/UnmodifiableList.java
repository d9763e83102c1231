package com.ibm.utilities.collections.lists;

import com.ibm.utilities.collections.Unmodifiable;

import java.util.List;
import java.util.RandomAccess;

/**
 * List whose contents cannot change; its modifying methods throw
 * {@link UnsupportedOperationException}.
 */
public interface UnmodifiableList<T> extends List<T>, RandomAccess, Unmodifiable {
}
