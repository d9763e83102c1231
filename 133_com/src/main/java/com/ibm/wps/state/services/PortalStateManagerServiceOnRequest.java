/*
 * Supplies per-request state services: a pooled URL factory bound to the current servlet request
 * and response, and a portlet-target accessor factory wrapped in a proxy built for that request. A
 * caller first calls reset with a state manager, request and response. getURLFactory and
 * getAccessorFactory then hand out objects tied to those values, and dispose releases the proxy
 * and clears them so the instance can be reset again. URL factories come from a pool created once
 * in the constructor, and its instantiator gives each new factory a reference to that same pool.
 * Requests for any accessor type other than the portlet-target one go to the superclass.
 */
package com.ibm.wps.state.services;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.URLFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.CannotInstantiateURLFactoryException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.URLFactoryOnRequest;
import com.ibm.wps.state.accessors.exceptions.UnavailablePrereqException;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactoryProxy;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.exceptions.NlsCannotInstantiateAccessorException;
import com.ibm.wps.state.nls.exceptions.NlsCannotInstantiateURLFactoryException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PortalStateManagerServiceOnRequest extends PortalStateManagerServiceImpl {
    protected static final String COPYRIGHT =
                "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Set by reset and cleared by dispose; getURLFactory passes both to each factory it hands out,
     * so they are null before the first reset.
     */
    protected HttpServletRequest            request;
    protected HttpServletResponse           response;

    /**
     * Created once per service instance; shared by all requests this instance serves and handed to
     * every factory it creates.
     */
    protected final ObjectPool              urlFactoryPool;

    /**
     * Rebuilt on each reset around the internal target accessor factory; it is null until the
     * first reset and after dispose, and getAccessorFactory then returns null for the
     * portlet-target type.
     */
    protected PortletTargetAccessorFactoryProxy   targetAccessorFactoryProxy;

    private static final Logger  LOGGER                = LogManager.getLogManager().getLogger(((PortalStateManagerServiceOnRequest.portalStateManagerServiceOnRequestClass == null) ? (PortalStateManagerServiceOnRequest.portalStateManagerServiceOnRequestClass = loadClass("com.ibm.wps.state.services.PortalStateManagerServiceOnRequest")) : PortalStateManagerServiceOnRequest.portalStateManagerServiceOnRequestClass));


    /**
     * Constructor
     */
    public PortalStateManagerServiceOnRequest(final ObjectPool statePool, final ObjectPoolFactory poolFactory) {
        super(statePool);
        // The instantiator reads urlFactoryPool only when newObject runs, not when it is created
        // here.
        urlFactoryPool = poolFactory.newPool(new URLFactoryInstantiator());
    }

    public URLFactory getURLFactory() throws CannotInstantiateURLFactoryException {
        try {
            final URLFactoryOnRequest urlFactory = (URLFactoryOnRequest) urlFactoryPool.get();
            // A factory taken from the pool may still hold values from earlier use, so it is
            // rebound to the current request, the response and the delegate's URL accessor factory
            // before it is returned.
            urlFactory.reset(request, response, (URLAccessorFactory)delegate.getAccessorFactory(((urlAccessorFactoryClass == null) ? (urlAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.url.URLAccessorFactory")) : urlAccessorFactoryClass)));
            if (LOGGER.isLogging(112))
                LOGGER.exit(112, "getURLFactory()", urlFactory); //$NON-NLS-1$
            return urlFactory;
        }
        catch (final ObjectInstantiationException e) {
            // A pool failure and a failure to get the URL accessor factory are both reported as
            // the same wrapped exception, which names the factory class and keeps the original as
            // cause.
            throw new NlsCannotInstantiateURLFactoryException(((urlFactoryOnRequestClass == null) ? (urlFactoryOnRequestClass = loadClass("com.ibm.wps.state.URLFactoryOnRequest")) : urlFactoryOnRequestClass), e);
        }
        catch (final StateException e) {
            throw new NlsCannotInstantiateURLFactoryException(((urlFactoryOnRequestClass == null) ? (urlFactoryOnRequestClass = loadClass("com.ibm.wps.state.URLFactoryOnRequest")) : urlFactoryOnRequestClass), e);
        }
    }


    public Object getAccessorFactory(final Class clazz) throws UnknownAccessorTypeException, CannotInstantiateAccessorException {
        Object factory;
        // Matches only the public PortletTargetAccessorFactory interface class, by equals; a
        // request for the internal class with the same simple name falls through to the
        // superclass.
        if (((portalPortletTargetAccessorFactoryClass == null) ? (portalPortletTargetAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.portlet.PortletTargetAccessorFactory")) : portalPortletTargetAccessorFactoryClass).equals(clazz)) {
            factory = targetAccessorFactoryProxy;
        }
        else {
            factory = super.getAccessorFactory(clazz);
        }
        return factory;
    }


    /**
     * Reset the PortalStateManagerService to be used in a new request.
     */
    public void reset(final StateManager stateManager, final HttpServletRequest request, final HttpServletResponse response)
                throws UnknownAccessorTypeException, CannotInstantiateAccessorException {
        // The superclass reset runs before the proxy is built, so the internal accessor factory
        // below is fetched after the new state manager is in place.
        super.reset(stateManager);
        this.request = request;
        this.response = response;
        try {
            // A fresh proxy is made on every reset; it wraps the internal accessor factory rather
            // than the public one and is then given the request.
            targetAccessorFactoryProxy = new PortletTargetAccessorFactoryProxy((PortletTargetAccessorFactory)internalGetAccessorFactory(((wpsPortletTargetAccessorFactoryClass == null) ? (wpsPortletTargetAccessorFactoryClass = loadClass("com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory")) : wpsPortletTargetAccessorFactoryClass)));
            targetAccessorFactoryProxy.reset(request);
        }
        catch (final SelectorException e) {
            // Selector and prerequisite failures are both rethrown as one accessor-instantiation
            // exception naming the proxy class; request and response are already stored by the
            // time this happens.
            throw new NlsCannotInstantiateAccessorException(((portletTargetAccessorFactoryProxyClass == null) ? (portletTargetAccessorFactoryProxyClass = loadClass("com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactoryProxy")) : portletTargetAccessorFactoryProxyClass), e);
        }
        catch (final UnavailablePrereqException e) {
            throw new NlsCannotInstantiateAccessorException(((portletTargetAccessorFactoryProxyClass == null) ? (portletTargetAccessorFactoryProxyClass = loadClass("com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactoryProxy")) : portletTargetAccessorFactoryProxyClass), e);
        }
    }


    public void dispose() {
        // The null check covers dispose without a prior reset, and a reset that failed before the
        // proxy was assigned.
        if (targetAccessorFactoryProxy != null) {
            targetAccessorFactoryProxy.dispose();
        }
        request = null;
        response = null;
        targetAccessorFactoryProxy = null;
        // This instance's fields are cleared before the superclass releases its own state.
        super.dispose();
    }


    /**
     * An inner class, so each instance is tied to the enclosing service and builds factories that
     * use that service's pool.
     */
    protected class URLFactoryInstantiator extends InstantiatorAdapter {
        public Object newObject() throws InstantiationException, IllegalAccessException, ExceptionInInitializerError, SecurityException {
            return new URLFactoryOnRequest(urlFactoryPool);
        }
    }

/**
 * Lazily filled caches of Class objects looked up by name through loadClass; each one is set on
 * first use and reused after that.
 */
static Class portalStateManagerServiceOnRequestClass;
static Class urlAccessorFactoryClass;
static Class urlFactoryOnRequestClass;
static Class portalPortletTargetAccessorFactoryClass;
static Class wpsPortletTargetAccessorFactoryClass;
static Class portletTargetAccessorFactoryProxyClass;

/**
 * Resolves a class by name with Class.forName and turns a missing class into NoClassDefFoundError,
 * keeping the original exception as cause.
 */
static Class loadClass(final String className) {
    try {
        return Class.forName(className);
    } catch (final ClassNotFoundException e) {
        throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
}
}
