package com.ibm.wps.model.factory;

import com.ibm.portal.DataException;
import com.ibm.portal.Locator;
import com.ibm.portal.admin.Client;

/**
 * getClient returns null when no client has the given name and throws DataException only for
 * repository errors.
 */
public interface ClientLocator <T extends Object & Client> extends Locator<T>
{
    /**
     * Obtain the client instance for the given name.
     * @param aServletName the name of the client 
     * @return the client instance, or null if a client with the given name 
     *         could not be found.
     * @throws DataException in case of errors accessing the repository the client instances are located in.
     */
    public T getClient(String aServletName) throws DataException;
}
