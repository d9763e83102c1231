/*
 * Supplies the shared lookup service to an extension registry. create() asks
 * LookupServiceImpl.getInstance() for its lazily built, synchronized singleton, so every call
 * after the first returns that same instance. Any failure while building it is rethrown wrapped as
 * a CoreException.
 */
package com.ibm.wps.resolver.impl;

import com.ibm.portal.resolver.LookupService;
import com.ibm.wps.resolver.impl.cor.CoreExceptionWrapper;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

/**
 * Extension factory providing the shared lookup service instance.
 *
 * <p/>
 * <b>Implements:</b>
 * <ul>
 * <li>{@link IExecutableExtensionFactory}</li>
 * </ul>
 */
public class LookupServiceProxy implements IExecutableExtensionFactory {

	protected static final String COPYRIGHT = "(C) Copyright Example Corp. - All Rights reserved.";
    
    private static final String LOG_CLASS = LookupServiceProxy.class.getCanonicalName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Creates an instance of this class.
     */
    public LookupServiceProxy() {}

    /** {@inheritDoc} */
    public LookupService create() throws CoreException {
        final boolean debug = LOGGER.isLoggable(LOG_LEVEL);

        if (debug)
            LOGGER.entering(LOG_CLASS, "create()");

        LookupService retVal;
        try {
            // Any exception from building the singleton, such as a NamingException, is wrapped
            // here, so callers only have to handle CoreException.
            retVal = LookupServiceImpl.getInstance();
        } catch (final Exception error) {
            throw new CoreExceptionWrapper(error);
        }

        if (debug)
            LOGGER.exiting(LOG_CLASS, "create()");

        return retVal;
    }

}
