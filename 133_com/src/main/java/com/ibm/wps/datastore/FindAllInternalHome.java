/*
 * Declares a single findAll returning a List that may throw DataBackendException; it does not
 * extend ResourceHome.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * An additional finder interface.
 */
public interface FindAllInternalHome {
    List findAll() throws DataBackendException;
}
