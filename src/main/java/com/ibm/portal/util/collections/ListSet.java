package com.ibm.portal.util.collections;

import com.ibm.portal.model.CountableIterableListModel;

import java.util.List;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.SortedSet;

/**
 * A sorted set that can also be read by index like a list.
 */
public interface ListSet<T> extends SortedSet<T>, List<T>, CountableIterableListModel<T> {
    public boolean equals(Object obj);

    public int hashCode();

    /** Both a sorted set and a list: their spliterators, ordered and sorted, are joined here. */
    default Spliterator<T> spliterator() {
        return Spliterators.spliterator(this, Spliterator.ORDERED | Spliterator.SORTED | Spliterator.DISTINCT);
    }
}
