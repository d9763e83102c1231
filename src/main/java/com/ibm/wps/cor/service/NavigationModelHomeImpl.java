/*
 * Builds one NavigationModelProviderImpl at construction and returns that same instance from every
 * getNavigationModelProvider call.
 */
package com.ibm.wps.cor.service;

import com.ibm.portal.cor.service.NavigationModelHome;
import com.ibm.portal.cor.service.NavigationModelProvider;

/**
 * Navigation model home implementation class
 */
public class NavigationModelHomeImpl implements NavigationModelHome {

    /**
     * Final and assigned once, so every caller shares this one provider.
     */
    private final NavigationModelProvider navigationModelProvider;

    public NavigationModelHomeImpl() {
	navigationModelProvider	= new NavigationModelProviderImpl();
    }

    public NavigationModelProvider getNavigationModelProvider() {
        return navigationModelProvider;
    }
}
