package com.ibm.portal.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.Locator;

/**
 * The Locator of a Client list
 */

public interface ClientListLocator <T extends Object & Client> extends Locator<T> {
    /**
     * Get a client by it's name.
     * @param clientName The client name.
     * @return The client.
     * @throws DataException thrown object.
     */
    public T getClient(String clientName) throws DataException;
}
