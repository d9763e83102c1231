package com.ibm.wps.services;

import javax.naming.NamingException;

/**
 * Interface of a service proxy. 
 * 
 */
public interface ServiceProxy<T> {

    /**
     * Bind the proxy into JNDI for the Service object passed to this object. 
     * @param service the service the proxy delegates to
     * @throws NamingException if binding the proxy into JNDI fails.
     */
    public void bind(T service) throws NamingException;

    /**
     * Get the JNDI name on which the proxy will be visible.
     * @return the JNDI name
     */
    public String getJndiName();

    /**
     * Get an instance of a proxy for this service
     * @return the proxy
     */

    public T getServiceProxy();

    /**
     * @return a boolean indicating whether a service is bound or not
     */
    public boolean isValid();

    /**
     * Remove the proxy from JNDI
     * @throws NamingException if something goes wrong while removing the object from JNDI.
     */
    public void unbind() throws NamingException;

}
