/*
 * Builds a BlackWhiteListFactoryOnREP for an Eclipse extension point. create() asks the content
 * operations registry home for an object implementing the factory's Dependencies interface and
 * passes it to the factory's one-argument constructor. That constructor reads the configuration
 * parameters, so each created factory holds the entries present at creation.
 */
package com.ibm.wps.resolver.resource;

import com.ibm.portal.resolver.cor.ContentOperationsRegistryHome;
import com.ibm.wps.state.services.LazyServiceProxy;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

/**
 * Extension factory that creates a {@link BlackWhiteListFactoryOnREP} with its dependencies
 * taken from the content operations registry.
 */
@SuppressWarnings({"javadoc", "nls"})
public class BlackWhiteListFactoryOnREPProxy implements IExecutableExtensionFactory {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    // The registry home is obtained once per proxy instance from its service name, and every
    // create() call reuses it.
    private final ContentOperationsRegistryHome corHome = (ContentOperationsRegistryHome) LazyServiceProxy.createService(ContentOperationsRegistryHome.class, "portal:service/resolver/ContentOperationsRegistryService");

    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.core.runtime.IExecutableExtensionFactory#create()
     */
    @Override
    public BlackWhiteListFactoryOnREP create() throws CoreException {
        // Each call builds a new factory; the cast relies on the registry returning an object of
        // the requested interface.
        return new BlackWhiteListFactoryOnREP((BlackWhiteListFactoryOnREP.Dependencies) corHome.getDependencies().createDependencies(BlackWhiteListFactoryOnREP.Dependencies.class, null));

    }
}
