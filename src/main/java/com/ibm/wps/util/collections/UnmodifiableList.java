package com.ibm.wps.util.collections;

import com.ibm.portal.model.CountableIterableListModel;

import java.util.List;
import java.util.RandomAccess;

/**
 * Accessors for the read-only list interface<p>
 *
 * This interface defines index based access to a list of read-only elements,
 * zero based like Java arrays. Through {@link CountableIterableListModel} the list
 * can also be traversed as a one-dimensional model of elements.
 */
public interface UnmodifiableList<T> extends List<T>, CountableIterableListModel<T>, RandomAccess {

}
