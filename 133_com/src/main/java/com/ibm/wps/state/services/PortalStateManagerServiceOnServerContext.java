/*
 * Supplies state services bound to a server context rather than a servlet request. reset records a
 * state manager, a server context, a locale, a device profile and protected and secure flags, and
 * getURLFactory hands out a pooled URL factory rebound to those values. The pool is created once
 * in the constructor, and its instantiator passes that same pool to every factory it builds.
 * dispose clears the recorded values so the service can be reset for its next use.
 */
package com.ibm.wps.state.services;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.URLFactory;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateURLFactoryException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.URLFactoryOnServerContext;
import com.ibm.wps.state.nls.exceptions.NlsCannotInstantiateURLFactoryException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.util.Locale;

import javax.ccpp.Profile;

public class PortalStateManagerServiceOnServerContext extends PortalStateManagerServiceImpl {
    private static final String COPYRIGHT =
                "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * These five values are copied by reset and passed unchanged to each URL factory; until reset
     * they are null and false.
     */
    protected ServerContext                 serverContext;
    protected Locale                        locale;
    protected Profile                       profile;
    protected boolean                       isProtected;
    protected boolean                       isSecure;

    /**
     * One pool per service instance, shared by every factory it creates.
     */
    protected final ObjectPool              urlFactoryPool;

    private static final Logger  LOGGER                = LogManager.getLogManager().getLogger(((PortalStateManagerServiceOnServerContext.portalStateManagerServiceOnServerContextClass == null) ? (PortalStateManagerServiceOnServerContext.portalStateManagerServiceOnServerContextClass = loadClass("com.ibm.wps.state.services.PortalStateManagerServiceOnServerContext")) : PortalStateManagerServiceOnServerContext.portalStateManagerServiceOnServerContextClass));


    /**
     * Constructor
     */
    public PortalStateManagerServiceOnServerContext(final ObjectPool statePool, final ObjectPoolFactory poolFactory) {
        super(statePool);
        urlFactoryPool = poolFactory.newPool(new URLFactoryInstantiator());
    }


    public URLFactory getURLFactory() throws CannotInstantiateURLFactoryException {
        try {
            final URLFactoryOnServerContext urlFactory = (URLFactoryOnServerContext) urlFactoryPool.get();
            // A pooled factory may hold values from earlier use, so all five stored values plus
            // the delegate's URL accessor factory are pushed into it on every call.
            urlFactory.reset(serverContext, locale, profile, isProtected, isSecure, (URLAccessorFactory)delegate.getAccessorFactory(((urlAccessorFactoryClass == null) ? (urlAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.url.URLAccessorFactory")) : urlAccessorFactoryClass)));
            if (LOGGER.isLogging(112))
                LOGGER.exit(112, "getURLFactory()", urlFactory); //$NON-NLS-1$
            return urlFactory;
        }
        catch (final ObjectInstantiationException e) {
            // A pool failure and a failed accessor lookup both produce the same wrapped exception,
            // which names the factory class and keeps the original as cause.
            throw new NlsCannotInstantiateURLFactoryException(((urlFactoryOnServerContextClass == null) ? (urlFactoryOnServerContextClass = loadClass("com.ibm.wps.state.URLFactoryOnServerContext")) : urlFactoryOnServerContextClass), e);
        }
        catch (final StateException e) {
            throw new NlsCannotInstantiateURLFactoryException(((urlFactoryOnServerContextClass == null) ? (urlFactoryOnServerContextClass = loadClass("com.ibm.wps.state.URLFactoryOnServerContext")) : urlFactoryOnServerContextClass), e);
        }
    }


    /**
     * Reset the PortalStateManagerService to be used in a new request.
     */
    public void reset(final StateManager stateManager, final ServerContext context,
                            final Locale locale, final Profile profile, final boolean isProtected, final boolean isSecure) {
        // Only stores the values after the superclass reset; nothing is checked, so a null
        // context, locale or profile is passed straight to later factories.
        super.reset(stateManager);
        this.serverContext = context;
        this.locale = locale;
        this.profile = profile;
        this.isProtected = isProtected;
        this.isSecure = isSecure;
    }


    public void dispose() {
        // The superclass is disposed first, and then the stored values go back to their initial
        // null and false.
        super.dispose();
        serverContext = null;
        locale = null;
        profile = null;
        isProtected = false;
        isSecure = false;
    }


    /**
     * An inner class; newObject reads urlFactoryPool at the moment it is called, so each new
     * factory gets this service's pool.
     */
    protected class URLFactoryInstantiator extends InstantiatorAdapter {
        public Object newObject() throws InstantiationException, IllegalAccessException, ExceptionInInitializerError, SecurityException {
            return new URLFactoryOnServerContext(urlFactoryPool);
        }
    }

/**
 * Class objects cached lazily by loadClass on first use.
 */
static Class portalStateManagerServiceOnServerContextClass;
static Class urlAccessorFactoryClass;
static Class urlFactoryOnServerContextClass;

/**
 * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError, with the
 * original as cause.
 */
static Class loadClass(final String className) {
    try {
        return Class.forName(className);
    } catch (final ClassNotFoundException e) {
        throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
}
}
