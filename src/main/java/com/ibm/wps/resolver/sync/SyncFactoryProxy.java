/*
 * Supplies the synchronization factory to the Eclipse extension registry, which calls create when
 * the extension is instantiated. Every call returns the same SyncFactoryImpl.SINGLETON, so all
 * users of the extension share one factory.
 */
package com.ibm.wps.resolver.sync;

import com.ibm.portal.resolver.sync.SyncFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

/**
 * The factory proxy is an executable extension factory, which is backed from an eclipse
 * extension point.
 */
public class SyncFactoryProxy implements IExecutableExtensionFactory {

    protected final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Example Corp.";          
    // Logger
    private final static String LOG_CLASS = SyncFactoryProxy.class.getName();
    private final static Level LOG_LEVEL = Level.FINER;
    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);            

    /*
     * @see org.eclipse.core.runtime.IExecutableExtensionFactory#create()
     */
    @Override
    public SyncFactory create() throws CoreException {
        // Kept local and checked on each call, since the class holds no instance state.
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        SyncFactory aFactory;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "create()");
        }
        // No new factory is built here; the shared instance is returned.
        aFactory = SyncFactoryImpl.SINGLETON;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "create()");
        }
        return aFactory;
    }

}
