/*
 * Creates one NavigationSelectionModelProviderImpl when the home is built and keeps it in a final
 * field. Every getNavigationSelectionModelProvider call returns that same instance, so all callers
 * of one home share a single provider.
 */
package com.ibm.wps.cor.service;

import com.ibm.portal.cor.service.NavigationSelectionModelHome;
import com.ibm.portal.cor.service.NavigationSelectionModelProvider;

/**
 * The class implements the home interface of the service.
 * 
 * @see com.ibm.portal.cor.service.NavigationSelectionModelHome
 */
public class NavigationSelectionModelHomeImpl implements NavigationSelectionModelHome
{
    private final NavigationSelectionModelProvider navigationModelProvider;

    public NavigationSelectionModelHomeImpl()
    {
        this.navigationModelProvider = new NavigationSelectionModelProviderImpl();
    }

    public NavigationSelectionModelProvider getNavigationSelectionModelProvider()
    {
        return navigationModelProvider;
    }
}
