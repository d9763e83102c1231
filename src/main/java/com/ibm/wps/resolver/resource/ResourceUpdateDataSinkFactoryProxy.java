/*
 * Creates the resource data sink factory for update uploads when the content operations registry
 * asks this factory for an object. createObject wraps the registry dependencies in
 * ResourceDataSinkFactoryDependencies and hands them to a new ResourceUpdateDataSinkFactory. It
 * brackets that work with FINER entry and exit log records.
 */
package com.ibm.wps.resolver.resource;

import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.cor.helper.DefaultContentOperationsRegistryFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;

public class ResourceUpdateDataSinkFactoryProxy extends DefaultContentOperationsRegistryFactory {

    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) " +
            "Copyright Example Corp. 2001, 2010 - All Rights reserved. US Government Users " +
            "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
            "Schedule Contract with Example Corp.";

    private final static String LOG_CLASS = ResourceUpdateDataSinkFactoryProxy.class.getName();
    private final static Level LOG_LEVEL = Level.FINER;
    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * The requested interface is only written to the log, so each call returns a new
     * ResourceUpdateDataSinkFactory whatever interface is asked for.
     */
    @Override
    protected ResourceDataSinkFactory createObject(Class<?> interfac, ContentOperationsRegistryDependencies deps) throws CoreException {
        // The level is checked once so that the entry and exit records, and the argument array for
        // the entry record, are only built when FINER is enabled.
        final boolean isLoggingFINER = LOGGER.isLoggable(LOG_LEVEL);

        if (isLoggingFINER) {
            LOGGER.entering(LOG_CLASS, "createObject(cls, ctx)", new Object[] { interfac, deps.getClass() });
        }

        ResourceUpdateDataSinkFactory dataSinkFactory = new ResourceUpdateDataSinkFactory(
            new ResourceDataSinkFactoryDependencies(deps));

        if (isLoggingFINER) {
            LOGGER.exiting(LOG_CLASS, "createObject(cls, ctx)", dataSinkFactory);
        }
        return dataSinkFactory;
    }

}
