/*
 * Subclass of Default whose only change is that doDispatch passes the request and response to
 * Dispatcher.forward for the given path.
 */
package com.ibm.wps.engine.templates.themes;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.dispatcher.Dispatcher;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * DESCRIPTION:<BR>
 * This class extends Default by forcing the use of Dispatcher.forward() when doDispatch() is invoked.
 *
 */

public class DefaultForwarding extends Default {
    private static final String COPYRIGHT = "" +
"Licensed Materials - Property of Example Vendor, 5724-E76 and 5655-R17, " +
"(C) Copyright Example Vendor 2001, 2006 - All Rights reserved. US Government " +
"Users Restricted Rights - Use, duplication or disclosure restricted by " +
"GSA ADP Schedule Contract with Example Vendor.";

    /**
     * The Class for the logger lookup is resolved through loadClass on first use and stored in
     * defaultForwardingClass, so later reads skip the name lookup.
     */
    private static final Logger logger =
    LogManager.getLogManager().getLogger(DefaultForwarding.defaultForwardingClass == null ? (DefaultForwarding.defaultForwardingClass = loadClass("com.ibm.wps.engine.templates.themes.DefaultForwarding")) : DefaultForwarding.defaultForwardingClass);
    static Class defaultForwardingClass;

    //*************************************************************
    //********************** PROTECTED METHODS *******************
    //*************************************************************

    protected void doDispatch(ServletContext servletContext, ServletRequest req,
        ServletResponse res, String path)
        throws IOException
    {
        // All four arguments go through unchanged, and an IOException from the dispatcher reaches
        // the caller.
        Dispatcher.forward(servletContext, req, res, path);
    }

    /**
     * Resolves a class by its full name and rethrows a ClassNotFoundException as a
     * NoClassDefFoundError carrying it as cause, so static field initializers can call it without
     * checked-exception handling.
     */
    static Class loadClass(String paramString) {
        try {
            return Class.forName(paramString);
        }
        catch (ClassNotFoundException localClassNotFoundException) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(localClassNotFoundException);
        }
    }
}
