package com.ibm.wps.resolver.resource;

import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.cor.helper.DefaultContentOperationsRegistryFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;

/**
 * Registry factory that builds delete data sink factories from the registry's dependencies.
 */
public class ResourceDeleteDataSinkFactoryProxy extends DefaultContentOperationsRegistryFactory
{
    /** Copyright. **/
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp"
            + ", 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001," +
            " 2010" + " - All Rights reserved. US Government Users Restricted"
            + " Rights - Use, duplication or disclosure restricted by GSA ADP"
            + " Schedule Contract with Example Corp.";

    /** class name for logging. */
    private static final String LOG_CLASS = ResourceDeleteDataSinkFactoryProxy.class
            .getName();

    /** log level for entry/exit tracing. */
    private static final Level LOG_LEVEL = Level.FINER;

    /** The logger delegate. */
    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Creates new <code>ResourceDeleteDataSinkFactory</code> objects.
     * 
     * @param cls The interface that the proxy is created for.
     * @param deps The dependencies passed to the new factory.
     * @return ResourceDeleteDataSinkFactory The new data sink factory of type ResourceDeleteDataSinkFactory.
     * @throws CoreException if the factory cannot be created.
     */
    @Override
    protected ResourceDataSinkFactory createObject(final Class<?> cls, final ContentOperationsRegistryDependencies deps) throws CoreException
    {
        // Checked once so the tracing argument array is only built when FINER is enabled; the same
        // flag guards the exit trace so entry and exit stay paired.
        final boolean traced = LOGGER.isLoggable(LOG_LEVEL);
        if (traced) 
        {
            LOGGER.entering(LOG_CLASS, "createObject(cls, ctx)", new Object[] 
            {
                    cls, deps.getClass()
            });
        }

        // A new factory is built on every call; cls is only traced and never affects the result.
        final ResourceDeleteDataSinkFactory factory = new ResourceDeleteDataSinkFactory(new ResourceDataSinkFactoryDependencies(deps));
        if (traced) 
        {
            // Traces the created factory as the return value.
            LOGGER.exiting(LOG_CLASS, "createObject(cls, ctx)", factory);
        }
        
        return factory;
    }

}
