package com.ibm.wps.datastore.id;

/**
 * Empty interface for marking of transient IDs in the system, i.e. IDs that have no persistent counterpart in the data store.
 */
public interface TransientID {

}
