/*
 * Supplies a NavigationModelProvider; its JNDI name string equals the one that provider declares.
 */
package com.ibm.portal.model;

public interface NavigationModelHome
{
    static final String JNDI_NAME = "portal:service/model/NavigationModel";

    NavigationModelProvider getNavigationModelProvider();
}
