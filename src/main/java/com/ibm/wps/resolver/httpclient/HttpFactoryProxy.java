/*
 * Eclipse executable-extension factory that hands the extension registry the shared
 * HttpFactoryImpl instance. Every create call returns that same object, and its only other work is
 * FINER-level entry and exit logging.
 */
package com.ibm.wps.resolver.httpclient;

import com.ibm.portal.resolver.http.HttpFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

public class HttpFactoryProxy implements IExecutableExtensionFactory {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private static final String LOG_CLASS = HttpFactoryProxy.class.getCanonicalName();

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private static final Level LOG_LEVEL = Level.FINER;

    @Override
    public HttpFactory create() throws CoreException {
        // Checked once per call so entry and exit logging stay paired.
        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable) {
            LOGGER.entering(LOG_CLASS, "create()");
        }
        final HttpFactory resource = HttpFactoryImpl.SINGLETON;
        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "create()");
        }
        return resource;
    }
}
