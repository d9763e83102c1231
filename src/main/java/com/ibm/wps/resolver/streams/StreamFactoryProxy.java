/*
 * Eclipse executable extension factory whose create method returns the shared
 * StreamFactoryImpl.SINGLETON rather than a new object. When FINER is enabled for
 * java.util.logging, it logs the entry and exit of that call.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.resolver.streams.StreamFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

/**
 * Executable extension factory that supplies the shared
 * <code class="Java">StreamFactory</code> instance.
 *
 * @see com.ibm.portal.resolver.streams.StreamFactory
 * @see IExecutableExtensionFactory
 */
public class StreamFactoryProxy implements IExecutableExtensionFactory
  {
    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * Class name passed as the source to entering and exiting.
     */
    private static final String LOG_CLASS = StreamFactoryProxy.class.getCanonicalName();

    private static final Level  LOG_LEVEL = Level.FINER;

    /**
     * The logger for this class.
     */
    private static final Logger LOGGER;

    /**
     * <p>Retrieve the shared instance of the <code>StreamFactory.</code></p>
     * 
     * @see com.ibm.portal.resolver.streams.StreamFactory
     */
    @Override
    public StreamFactory create() throws CoreException
    {
      // Tested once, so the entering and exiting records are either both written or both skipped.
      final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

      if( loggable )
        LOGGER.entering(LOG_CLASS, "create()");

      // Each call yields the same instance, so all extension users share its boundary generator
      // and file type map.
      final StreamFactory instance = StreamFactoryImpl.SINGLETON;

      if( loggable )
        LOGGER.exiting(LOG_CLASS, "create()");

      return instance;
    }

    static
    {
      LOGGER = Logger.getLogger(LOG_CLASS);
    }

  }//StreamFactoryProxy
