/*
 * Lets the Eclipse extension registry obtain the reader factory. create returns the shared
 * MiscXMLReaderFactoryImpl.SINGLETON on every call, so every extension gets the same factory, with
 * entry and exit tracing when FINER is enabled.
 */
package com.ibm.wps.resolver.misc;

import com.ibm.portal.resolver.misc.MiscXMLReaderFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

public class MiscXMLReaderFactoryProxy implements IExecutableExtensionFactory
{

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    private static final String LOG_CLASS = MiscXMLReaderFactoryProxy.class
            .getCanonicalName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    /**
     * {@inheritDoc}
     */
    public MiscXMLReaderFactory create() throws CoreException
    {
        // Read once, so the entering and exiting records are either both written or both skipped.
        final boolean trace = LOGGER.isLoggable(LOG_LEVEL);
        if (trace) {
            LOGGER.entering(LOG_CLASS, "create()");
        }
        final MiscXMLReaderFactory result = MiscXMLReaderFactoryImpl.SINGLETON;
        if (trace) {
            LOGGER.exiting(LOG_CLASS, "create()");
        }
        return result;
    }
    
}
