package com.ibm.wps.pe.pc.legacy.service;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;
import org.apache.jetspeed.portlet.service.spi.PortletServiceProvider;

/**
 * Creates and initializes the service exactly as the simple factory does, then hands out a dynamic
 * proxy that forwards every call to it.
 */
public class PortletServiceDefaultFactory extends PortletServiceSimpleFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Acme Corp. 2001, 2005 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(PortletServiceDefaultFactory.class);
    
    private final static String COMPONENT_NAME = "portletcontainer";
    /**
     * 
     * @see org.apache.jetspeed.portlet.service.spi.PortletServiceFactory#createPortletService(java.lang.Class,
     *      java.util.Properties, javax.servlet.ServletConfig)
     */
    public PortletService createPortletService(Class service, Properties serviceProperties, ServletConfig servletConfig)
            throws PortletServiceUnavailableException
    {
        boolean tracing = logger.isLogging(112);
        if (tracing)
        {
            logger.entry(112, "createPortletService", new Object[]
            { service, serviceProperties, servletConfig });
        }
        PortletServiceProvider ps = (PortletServiceProvider) super.createPortletService(service, serviceProperties,
                servletConfig);

        // now we wrap it in a proxy
        ps = wrapService(ps);

        if (tracing)
        {
            logger.exit(112, "createPortletService", ps);
        }
        return ps;
    }

    /**
     * Wraps the service provider with a dynamic proxy that forwards all calls to it.
     */
    public PortletServiceProvider wrapService(PortletServiceProvider originalService)
    {
        boolean tracing = logger.isLogging(112);
        if (tracing)
        {
            logger.entry(112, "wrapService", originalService);
        }

        Class[] classes = null;
        // create a handler for the original service
        PortletServiceHandler handler = new PortletServiceHandler(originalService);
        // getInterfaces lists only interfaces a class declares itself, so the interfaces of all
        // superclasses are collected as well, keeping PortletServiceProvider among the proxied
        // interfaces for the cast below.
        classes = collectInterfaces(originalService.getClass());
        // create and return new proxy instance
        PortletServiceProvider proxiedService = (PortletServiceProvider) Proxy.newProxyInstance(this.getClass()
                .getClassLoader(), classes, handler);

        if (tracing)
        {
            logger.exit(112, "wrapService", proxiedService);
        }
        return proxiedService;
    }

    /**
     * Returns the interfaces declared by the class and all its superclasses, without duplicates.
     */
    private static Class[] collectInterfaces(Class c)
    {
        Set interfaces = new LinkedHashSet();
        for (; c != null; c = c.getSuperclass())
        {
            interfaces.addAll(Arrays.asList(c.getInterfaces()));
        }
        return (Class[]) interfaces.toArray(new Class[interfaces.size()]);
    }

    /**
     * Forwards each proxied call, including equals, hashCode and toString, to the wrapped
     * provider.
     */
    public static class PortletServiceHandler implements InvocationHandler
    {

        private PortletServiceProvider originalService;

        /**
         * Construct a new instance with the specified original service.
         * 
         * @param service the service implementation
         */
        public PortletServiceHandler(PortletServiceProvider service)
        {
            originalService = service;
        }

        /**
         * Invoke the declared method on the specified service and rethrow the
         * exception thrown by the invoked method.
         * 
         * @param proxy the proxy object
         * @param method the method invoked
         * @param args the argument array
         * @return the result of the invoked declared method
         * @exception Throwable a throwable
         */
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
        { 
            try
            { 
                // args is null for no-argument methods, which Method.invoke accepts.
                return method.invoke(originalService, args); 
            } 
            catch (InvocationTargetException ex)
            { 
                // Unwrapping lets callers see the service's own exception. Otherwise they would
                // get InvocationTargetException, which the proxy would turn into
                // UndeclaredThrowableException for checked exceptions the interface does not
                // declare.
                throw ex.getTargetException(); 
            }
        }

        /**
         * Finalize destroys the service
         */
        protected void finalize()
        {
            // Once this has run, originalService is null, so any further invoke or destroy through
            // this handler throws NullPointerException.
            originalService.destroy();
            originalService = null;
        }

        /**
         * Destroys the wrapped service.
         */
        public void destroyService()
        {
            finalize();
        }
    }

}
