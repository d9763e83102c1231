package com.ibm.portal.cor.service;

/**
 * Interface for accessing the NavigationSelectionModelProvider.
 */
public interface NavigationSelectionModelHome {
    /** JNDI name of the ModelProvider Implementation */
    public static final String JNDI_NAME = "portal:service/model/cor/NavigationSelectionModel";

    /**
     * @return Returns a NavigationSelectionModelProvider object
     */
    public NavigationSelectionModelProvider getNavigationSelectionModelProvider();

}
