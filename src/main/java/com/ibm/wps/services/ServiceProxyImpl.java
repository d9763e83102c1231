/*
 * Wraps a service object behind a JDK dynamic proxy that implements the service interface, and
 * publishes that proxy under a JNDI name. The proxy instance is created once in the constructor
 * and never changes. The inner handler forwards every call to whatever target the volatile field
 * currently holds. bind stores the target and then registers the proxy; unbind clears the target
 * and then removes the registration. Calls are expected to alternate bind and unbind, and the
 * asserts check this only when assertions are enabled.
 */
package com.ibm.wps.services;

import com.ibm.wps.jndi.portal.RootPortalJNDIContext;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;

/**
 * A service proxy implementation. The purpose of this class is to provide a proxy
 * object that is registered in JNDI. The proxy allows to invalidate the service 
 * between ServiceManager start/stop sequences. 
 * 
 */
public class ServiceProxyImpl<T> implements ServiceProxy<T> {
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Forwards each proxy call reflectively to the current target. It unwraps
     * InvocationTargetException so callers see the exception the service threw rather than the
     * reflection wrapper.
     */
    private final class Handler implements InvocationHandler {
        Handler() {
            super();
        }

        @Override
        public Object invoke(final Object proxy, final Method method, final Object[] args)
                throws Throwable {
            try {
                assert ServiceProxyImpl.this.service != null;
                return method.invoke(ServiceProxyImpl.this.service, args);
            } catch (InvocationTargetException e) {
                // re-throw exceptions of the service
                throw e.getTargetException();
            }
        }
    }

    private static final String LOG_CLASS = ServiceProxyImpl.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private final String jndiName;

    private final T proxy;

    /**
     * Declared volatile so that a bind or unbind on one thread is seen by proxy calls and isValid
     * on other threads; null means no service is bound.
     */
    private volatile T service;

    private Class<T> serviceClass;

    /**
     * Public constructor requiring the JNDI name and the service interface.
     * @param jndiName JNDI name
     * @param serviceClass service interface
     */
    public ServiceProxyImpl(final String jndiName, final Class<T> serviceClass) {
        assert jndiName != null;
        assert serviceClass != null;
        // The proxy implements only serviceClass, and Proxy.newProxyInstance accepts only
        // interfaces, so serviceClass must be an interface.
        this.proxy = (T) Proxy.newProxyInstance(serviceClass.getClassLoader(),
                new Class[] { serviceClass }, new Handler());
        this.jndiName = jndiName;
        this.serviceClass = serviceClass;
    }

    @Override
    public void bind(final T aService) throws NamingException {
        assert this.service == null;

        assert aService != null;

        boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable) {
            LOGGER.entering(LOG_CLASS, "bind(aService)", new Object[] { aService.getClass() }); //NLS-Ignore
        }

        // The target is set before the JNDI bind, so a lookup made right after binding already
        // reaches a service.
        this.service = aService;

        RootPortalJNDIContext.bindObject(jndiName, proxy);

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "bind(aService)"); //NLS-Ignore
        }
    }

    @Override
    public String getJndiName() {
        return this.jndiName;
    }

    @Override
    public T getServiceProxy() {
        return this.proxy;
    }

    @Override
    public boolean isValid() {
        return this.service != null;
    }

    @Override
    public String toString() {
        return getJndiName() + ": " + this.serviceClass.getName();
    }

    @Override
    public void unbind() throws NamingException {
        assert this.service != null;

        boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable) {
            LOGGER.entering(LOG_CLASS, "unbind()"); //NLS-Ignore
        }

        // The target is cleared before the JNDI entry is removed, so proxies obtained from earlier
        // lookups also lose their target.
        this.service = null;

        RootPortalJNDIContext.unbindObject(jndiName);

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "unbind()"); //NLS-Ignore
        }
    }

}
