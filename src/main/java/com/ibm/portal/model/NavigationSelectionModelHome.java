/*
 * Pairs a JNDI name string with access to a NavigationSelectionModelProvider.
 */
package com.ibm.portal.model;

public interface NavigationSelectionModelHome
{
    static final String JNDI_NAME = "portal:service/model/NavigationSelectionModel";

    NavigationSelectionModelProvider getNavigationSelectionModelProvider();
}
