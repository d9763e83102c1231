package com.ibm.portal.util.collections;

import com.ibm.portal.model.CountableIterableListModel;

import java.util.List;
import java.util.SortedSet;

/**
 * A sorted set that can also be read by index like a list.
 */
public interface ListSet<T> extends SortedSet<T>, List<T>, CountableIterableListModel<T> {
    public boolean equals(Object obj);

    public int hashCode();
}
