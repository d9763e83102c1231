/*
 * Acts as the executable-extension factory an extension can name in its "class" attribute. It
 * makes createExecutableExtension return the shared StandardModelProviderImpl instance instead of
 * a new object, with FINEST tracing around the lookup.
 */
package com.ibm.wps.model.theme;

import com.ibm.wps.model.provider.StandardModelProviderImpl;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

/**
 * Factory to get a {@link com.ibm.portal.model.ThemeListProvider} via an {@link org.eclipse.core.runtime.IExecutableExtension}.
 *
 */
public class StandardThemeListProviderFactory implements IExecutableExtensionFactory
{

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * {@inheritDoc}
     */ 
    public Object create() throws CoreException
    {    
        // Evaluated once so both trace calls are skipped unless FINEST is enabled.
        final boolean loggable = LOGGER.isLoggable(DEFAULT_LEVEL);

        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "create ()", new Object[]
            {});
        }

        // hand out the shared standard provider instance
        final Object defaultInstance = StandardModelProviderImpl.getInstance();

        if (loggable)
        {
            LOGGER.exiting(LOG_CLASS, "create ()", defaultInstance);
        }
        
        // The same shared instance on every call. Every extension using this factory therefore
        // delegates to one provider object.
        return defaultInstance;
    }

    private static final String LOG_CLASS = StandardThemeListProviderFactory.class.getName();

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Entry and exit traces appear only when this logger is set to FINEST.
     */
    private static final Level DEFAULT_LEVEL = Level.FINEST;

}
