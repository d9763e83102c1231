/*
 * Serves as an Eclipse executable extension factory whose create method returns the object from
 * StandardModelProviderImpl.getInstance(), tracing entry and exit when the logger allows FINEST
 * output.
 */
package com.ibm.wps.model.skin;

import com.ibm.wps.model.provider.StandardModelProviderImpl;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

/**
 * The StandardSkinListProviderFactory is an executable extension factory
 * that returns the shared {@link StandardModelProviderImpl} instance.
 */
 

public class StandardSkinListProviderFactory implements IExecutableExtensionFactory 
{
    
    public static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";    

    /** The logger name. */
	private static final String LOG_CLASS = StandardSkinListProviderFactory.class.getName();

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);


    /**
     * Tracing happens only when the class logger is enabled at this level.
     */
    private static final Level DEFAULT_LEVEL = Level.FINEST;
    
    
    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IExecutableExtensionFactory#create()
     */
    public Object create() throws CoreException {
        // The level is checked once so that the entering and exiting records are either both
        // written or both skipped.
        boolean isDebug = LOGGER.isLoggable(DEFAULT_LEVEL);
    	Object result = null;
        if (isDebug)
            LOGGER.entering(LOG_CLASS,"create ()", new Object[]{});

        // No provider is built here, so each call returns whatever getInstance yields.
        result = StandardModelProviderImpl.getInstance();        

        // The exit record includes the returned provider as its result.
        if (isDebug)
            LOGGER.exiting(LOG_CLASS,"create ()", result);

        return result;
    }

}
