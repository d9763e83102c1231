/*
 * Pairs a result object's ID with its comparable ordering value.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

public interface OrderedResultEntry<K> {

    ObjectID getDataObject();

    Comparable<K> getOrderAttribute();

}
