/*
 * Pairs a JNDI name string with access to a ClientListProvider.
 */
package com.ibm.portal.model;

public interface ClientListHome
{
    static final String CLIENT_LIST_JNDI_NAME = "portal:service/model/ClientList";

    ClientListProvider getClientListProvider();
}
