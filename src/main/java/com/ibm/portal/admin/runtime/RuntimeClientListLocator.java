package com.ibm.portal.admin.runtime;

import com.ibm.portal.DataException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;

/**
 *  Interface that describes the methods for locating a client from a readily accessible client list.
 */
public interface RuntimeClientListLocator<T extends Object & Client > extends RuntimeLocator<T> {

    /** 
     * Retrieves a client by the client name.
     * @param rc The governing context object for this operation.
     * @param clientName The name of the client to retrieve.
     * @return The retrieved client, if found within the current locator context, otherwise <code> null </code>.
     */
    public T getClient(RuntimeContext rc, String clientName) throws DataException;
}
