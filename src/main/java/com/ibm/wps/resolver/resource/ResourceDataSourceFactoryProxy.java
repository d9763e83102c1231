/*
 * Acts as the Eclipse executable extension that creates ResourceDataSourceFactory instances.
 * Eclipse's create() returns the proxy itself, so the proxy object is what gets registered. The
 * real factory is built only in create(Class, dependencies), freshly on each call, from the
 * registry dependencies passed in. setInitializationData logs its arguments and stores nothing, so
 * extension configuration has no effect.
 */
package com.ibm.wps.resolver.resource;

import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

/**
 * Proxy of the {@link ResourceDataSourceFactory}. The proxy is provided to
 * Eclipse as an executable extension.
 */
public class ResourceDataSourceFactoryProxy implements IExecutableExtensionFactory, IExecutableExtension, ContentOperationsRegistryFactory {

    /** Default copyright notice. */
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Logging class name. */
    private static final String LOG_CLASS = ResourceDataSourceFactoryProxy.class.getName();

    /** Logging level. */
    private static final Level LOG_LEVEL = Level.FINER;

    /** Logger for this class. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Instance construction.
     */
    public ResourceDataSourceFactoryProxy() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public Object create() throws CoreException {
        final boolean DEBUG = LOGGER.isLoggable(LOG_LEVEL);
        if (DEBUG) {
            LOGGER.entering(LOG_CLASS, "create()");
        }

        /* Return this. */
        final Object aObj = this;

        if (DEBUG) {
            LOGGER.exiting(LOG_CLASS, "create()");
        }

        return aObj;
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public <T> T create(final Class<T> aCls, final ContentOperationsRegistryDependencies aCtx) throws CoreException {
        final boolean DEBUG = LOGGER.isLoggable(LOG_LEVEL);
        if (DEBUG) {
            LOGGER.entering(LOG_CLASS, "create(cls, ctx)",
                            new Object[] {
                                                    aCls,
                                                    aCtx.getClass(),
                            });
        }

        // No instance is cached: each call builds a new factory, which fetches its services and
        // reads its configured expiration again.
        final ResourceDataSourceFactory aObj = new ResourceDataSourceFactory(aCtx);

        if (DEBUG) {
            LOGGER.exiting(LOG_CLASS, "create(cls, ctx)",
		                aObj.getClass());
        }

        // Class.cast throws ClassCastException if aCls is not a supertype of
        // ResourceDataSourceFactory; requesting DataSourceFactoryEx works, since the factory
        // implements it.
        return aCls.cast(aObj);
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public void setInitializationData(final IConfigurationElement aCr, final String aProperty, final Object aData)
                               throws CoreException {
        final boolean DEBUG = LOGGER.isLoggable(LOG_LEVEL);
        if (DEBUG) {
            LOGGER.entering(LOG_CLASS, "setInitializationData(cr, property, data)",
                            new Object[] {
                                                    aCr,
                                                    aProperty,
                                                    aData,
                            });
        }

        // Nothing from the configuration element, property or data is kept; the method only logs
        // its entry and exit.
        if (DEBUG) {
            LOGGER.exiting(LOG_CLASS, "setInitializationData(cr, property, data)");
        }
    }
}
