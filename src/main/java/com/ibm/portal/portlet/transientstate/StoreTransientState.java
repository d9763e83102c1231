package com.ibm.portal.portlet.transientstate;

import com.ibm.portal.portlet.transientstate.exceptions.TransientStateException;
import com.ibm.portal.portlet.transientstate.exceptions.TransientStateRuntimeException;

import java.io.Serializable;

/**
 * Where a portlet puts its transient state (values it keeps outside its preferences) when the page
 * is saved as a favorite.
 */
public interface StoreTransientState {

    /** Puts a value under the key; a <code>null</code> value removes the key. */
    void put(String key, Serializable value) throws TransientStateRuntimeException;

    /** Stores the values put so far; later calls store nothing more. */
    void store() throws TransientStateException;
}
