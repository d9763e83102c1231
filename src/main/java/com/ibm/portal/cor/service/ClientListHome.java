package com.ibm.portal.cor.service;

/**
 * Interface for accessing the ClientListProvider.
 */
public interface ClientListHome {
    /** JNDI name of the implementation */
    public static final String JNDI_NAME = "portal:service/model/cor/ClientList";

    /**
     * @return a ClientListProvider object
     */
    public ClientListProvider getClientListProvider();
}
