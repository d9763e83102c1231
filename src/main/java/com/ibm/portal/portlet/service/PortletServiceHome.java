package com.ibm.portal.portlet.service;

/**
 * Found in JNDI under the name of a portlet service; hands out the service's implementation.
 */
public interface PortletServiceHome {

    /**
     * @param serviceInterface the interface of the service that is asked for
     * @return the implementation of the service
     * @throws PortletServiceUnavailableException if the service cannot be created
     */
    PortletService getPortletService(Class serviceInterface) throws PortletServiceUnavailableException;
}
