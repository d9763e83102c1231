package com.ibm.portal.admin.runtime;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.runtime.InvalidatableRuntimeListModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.SearchableRuntimeListModel;

/**
 * Provides a readily accessible list of clients.
 */
public interface RuntimeClientList<T extends Object & Client> extends SearchableRuntimeListModel<T>, InvalidatableRuntimeListModel<T> {

    /**
     * Returns the client based on the client's Object ID.
     */
    public T getClient(RuntimeContext rc, ObjectID oid) throws ModelException, DataException, ObjectNotFoundException;

    /**
     * Returns a locator for this client list.
     */
    public RuntimeClientListLocator<T> getRuntimeLocator();
}
