package com.ibm.portal.cor.service;

/**
 * Interface for accessing the NavigationModelProvider.
 */
public interface NavigationModelHome {
    /** JNDI name of the ModelProvider Implementation */
    public static final String JNDI_NAME = "portal:service/model/cor/NavigationModel";

    /**
     * @return Returns a NavigationModelProvider object
     */
    public NavigationModelProvider getNavigationModelProvider();

}
