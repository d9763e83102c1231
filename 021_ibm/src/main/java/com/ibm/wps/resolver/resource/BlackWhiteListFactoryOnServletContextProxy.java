/*
 * Builds a BlackWhiteListFactoryOnServletContext for an Eclipse extension point from dependencies
 * supplied by the content operations registry. The created factory registers a servlet context
 * listener with the event broker in its constructor, so each create() call adds one listener until
 * that factory is disposed.
 */
package com.ibm.wps.resolver.resource;

import com.ibm.portal.resolver.cor.ContentOperationsRegistryHome;
import com.ibm.wps.state.services.LazyServiceProxy;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

/**
 * Extension factory that creates a {@link BlackWhiteListFactoryOnServletContext} with its dependencies
 * taken from the content operations registry.
 */
@SuppressWarnings({"javadoc", "nls"})
public class BlackWhiteListFactoryOnServletContextProxy implements IExecutableExtensionFactory {

    private final ContentOperationsRegistryHome corHome = (ContentOperationsRegistryHome) LazyServiceProxy.createService(ContentOperationsRegistryHome.class, "portal:service/resolver/ContentOperationsRegistryService");

    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.core.runtime.IExecutableExtensionFactory#create()
     */
    @Override
    public BlackWhiteListFactoryOnServletContext create() throws CoreException {
        // The factory takes its cache and event broker from these dependencies.
        return new BlackWhiteListFactoryOnServletContext((BlackWhiteListFactoryOnServletContext.Dependencies) corHome.getDependencies().createDependencies(BlackWhiteListFactoryOnServletContext.Dependencies.class, null));
    }
}
