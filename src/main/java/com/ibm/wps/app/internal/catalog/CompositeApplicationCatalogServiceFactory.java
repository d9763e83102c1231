/*
 * Serves the catalog service to OSGi bundles by returning
 * DefaultCompositeApplicationCatalogServiceImpl.getInstance() for each request, without caching or
 * wrapping; ungetService releases nothing.
 */
package com.ibm.wps.app.internal.catalog;

import com.ibm.wps.app.catalog.impl.DefaultCompositeApplicationCatalogServiceImpl;

import org.osgi.framework.Bundle;
import org.osgi.framework.ServiceFactory;
import org.osgi.framework.ServiceRegistration;

public class CompositeApplicationCatalogServiceFactory implements ServiceFactory {
	
	public CompositeApplicationCatalogServiceFactory(){
		
	}

	
	/**
     * @see org.osgi.framework.ServiceFactory#getService(org.osgi.framework.Bundle,
     *      org.osgi.framework.ServiceRegistration)
     */
    public Object getService(final Bundle bundle, final ServiceRegistration registration)
    {
        // Exceptions from getInstance are not caught here and reach the framework, so unlike the
        // persistent catalog factory there is no logging and no null fallback.
        return DefaultCompositeApplicationCatalogServiceImpl.getInstance();
    }

    /**
     * @see org.osgi.framework.ServiceFactory#ungetService(org.osgi.framework.Bundle,
     *      org.osgi.framework.ServiceRegistration, java.lang.Object)
     */
    public void ungetService(final Bundle bundle, final ServiceRegistration registration, final Object service)
    {}

}
