/*
 * Pairs a data object with a Comparable attribute used to order it.
 */
package com.ibm.wps.datastore;

public interface OrderedResultEntry<K, V> {

    public V getDataObject();

    public Comparable<K> getOrderAttribute();
}
