package com.ibm.wps.state.services;

import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.portlet.service.PortletService;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.portletserviceregistry.PortletServiceRegistry;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.jetspeed.portlet.service.PortletServiceException;

/**
 * Handler for a Dynamic Proxy encapsulating a service.
 * The lookup of the service implementation is delayed until one of the
 * methods of the proxy is called. Then the object is created by the supplied
 * instantiator (e.g. looked up via JNDI) and the method is called on it.
 */
public class LazyServiceProxy
{
	
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$ 
    
    /**
     * Invocation handler behind every proxy. Each proxy has its own Handler, so each proxy creates
     * and caches its own delegate through its own instantiator.
     */
    private static final class Handler implements InvocationHandler {
    		
    	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

        /** Log level to use. */
        protected static final int LOG_LEVEL = 111;
        
        /** Logger from LogManager */
        protected static final Logger LOGGER =
            LogManager.getLogManager().getLogger( LazyServiceProxy.class );

        
        /**
         * Null until the first proxied call. getDelegate sets it once, and every later call reuses
         * it.
         */
        private Object delegate;
        private final Instantiator<? extends Object> inst;
        
        public Handler(final Instantiator<? extends Object> inst) {
            super();
            this.inst = inst;
        }

        /**
         * Initializes the delegate object on first call.
         * 
         * On initialization the method throws all Exceptions normally thrown on a instantiation attempt.
         * In case of an Error, this error is simply passed to the caller.
         * 
         * The object is cached after creation.
         * 
         * @return The delegate object
         * @throws InstantiationException If the instantiation attempt failed.
         */
        private final synchronized Object getDelegate() throws InstantiationException,
                                                               ExceptionInInitializerError,
                                                               SecurityException,
                                                               IllegalAccessException {
            // The method is synchronized, so concurrent first calls on one proxy create the
            // delegate only once. If newObject throws, delegate stays null and the next call tries
            // to instantiate again.
            if (this.delegate == null) {
                this.delegate = inst.newObject();
                // This is checked only when assertions are enabled. Without them a null result is
                // not cached, and the next call instantiates again.
                assert this.delegate != null;
                
            }
            return this.delegate;
        }

        /**
         * @see java.lang.reflect.InvocationHandler#invoke(java.lang.Object, java.lang.reflect.Method, java.lang.Object[])
         */
        public Object invoke(Object proxy, Method method, Object[] args)
                throws Throwable {
            try {
                // Every call goes to the delegate, including equals, hashCode and toString, which
                // Proxy also routes here. A checked instantiation exception that the interface
                // method does not declare reaches the caller wrapped in
                // UndeclaredThrowableException.
                return method.invoke(getDelegate(), args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so proxy callers see the delegate's own
                // exception, as if they had called it directly.
                throw e.getTargetException();
            }
        }
    }
    
    /**
     * This class provides an {@link Instantiator} based on a portlet service and and {@link InitialContext}.
     * @param <T> The portlet service interface the instantiator should instantiate. 
     */
    private static class PortletServiceInstantiator<T extends PortletService> extends JndiInstantiator<T> {
        
        /**
         * @see com.ibm.wps.state.services.LazyServiceProxy.JndiInstantiator#JndiInstantiator(Class, java.lang.String)
         */
        public PortletServiceInstantiator(Class<T> cls, final String jndiName) {
            super(cls,jndiName);
        }

        /**
         * 
         * @see com.ibm.wps.util.pool.InstantiatorAdapter#newObject()
         */
        @Override
        public T newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            //First: use the JNDI lookup to get the PortletHome and then the PortletService
            boolean logging = LazyServiceProxy.LOGGER.isLogging(LazyServiceProxy.LOG_LEVEL);
            
            // The logging flag is read once so that entry and exit use the same decision.
            if (logging) {
                LazyServiceProxy.LOGGER.entry(LazyServiceProxy.LOG_LEVEL,"newObject()");
            }
            Object ret;
            
            try {
                // Two-step lookup: JNDI yields the PortletServiceHome, which then hands out the
                // service registered for cls. Both failure kinds are reported as
                // NlsInstantiationException for cls.
                PortletServiceHome home = (PortletServiceHome)((new InitialContext()).lookup(this.jndiName));
                ret = home.getPortletService(this.cls);
            } catch (NamingException e) {
                throw new NlsInstantiationException(this.cls,e);
            } catch (PortletServiceUnavailableException e) {
                throw new NlsInstantiationException(this.cls,e);
            }
            // Reached only on success; a failed lookup logs an entry without a matching exit.
            if (logging) {
                LazyServiceProxy.LOGGER.exit(LazyServiceProxy.LOG_LEVEL,"newObject()");
            }
            // This cast is unchecked because of erasure. An object of the wrong type shows up only
            // when a proxied method is invoked on it.
            return (T) ret;
        }
    }
    
    /**
     * This class provides an {@link Instantiator} based on a JNDI lookup using an {@link InitialContext}.
     * @param <T> The service interface the instantiator should instantiate. 
     */
    private static class JndiInstantiator<T> extends InstantiatorAdapter<T> {

        /** The jndi name to lookup */
        protected final String jndiName;
        
        /** The service (interface). */
        protected final Class<T> cls;



        /**
         * Constructor of JndiInstantiator.
         * 
         * @param cls The service interface.
         * @param jndiName The jndi name to lookup, when instantiating the service.
         * 
         */
        public JndiInstantiator(final Class<T> cls, final String jndiName) {
            super();
            this.jndiName = jndiName;
            this.cls = cls;
        }
        
        /**
         * 
         * @see com.ibm.wps.util.pool.InstantiatorAdapter#newObject()
         */
        @Override
        public T newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            //Look up the service object via JNDI
            boolean logging = LazyServiceProxy.LOGGER.isLogging(LazyServiceProxy.LOG_LEVEL);
            
            if (logging) {
                LazyServiceProxy.LOGGER.entry(LazyServiceProxy.LOG_LEVEL,"newObject()");
            }
            Object ret;
            
            try {
                InitialContext ctx = new InitialContext();
                // Returns whatever is bound under jndiName, with no narrowing or type check.
                ret = ctx.lookup(this.jndiName);
            } catch (NamingException e) {
                throw new NlsInstantiationException(this.cls,e);
            }
            if (logging) {
                LazyServiceProxy.LOGGER.exit(LazyServiceProxy.LOG_LEVEL,"newObject()");
            }
            return (T) ret;
        }
    }

    /**
     * This class provides an {@link Instantiator} based on a legacy portlet service obtained from the {@link PortletServiceRegistry}.
     * @param <T> The portlet service interface the instantiator should instantiate. 
     */
    @Deprecated
    private static class LegacyPortletServiceInstantiator<T extends org.apache.jetspeed.portlet.service.PortletService> extends InstantiatorAdapter<T> {

        /** The portlet service (interface). */
        private final Class<T> cls;

        /**
         * Constructor of LegacyPortletServiceInstantiator.
         * 
         * @param cls The Portlet service interface.
         * 
         */
        public LegacyPortletServiceInstantiator(final Class<T> cls) {
            super();
            this.cls = cls;
        }

        /**
         * @see com.ibm.wps.util.pool.InstantiatorAdapter#newObject()
         */
        public T newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
            //Get the PortletService from the PortletServiceRegistry
            try {
                // Legacy services come from the PortletServiceRegistry, keyed by interface, not
                // from JNDI.
                return (T) PortletServiceRegistry.getPortletService(this.cls);
            } catch (PortletServiceException e) {
                throw new NlsInstantiationException(this.cls,e);
            }
        }
    }

    /**
     * Creates a new Proxy instance based on the {@link LazyServiceProxy.Handler}
     * that delegates to the <code>cls</code> object.
     *  
     * @param cls The service Interface to 
     * @return An implementation of <code>cls</code>.
     */
    @Deprecated
    public final static <T extends org.apache.jetspeed.portlet.service.PortletService> T createLegacyPortletServiceProxy(final Class<T> cls) {
        // Only the instantiator is built here. The registry is consulted on the first proxied
        // call, so creating the proxy cannot fail on a missing service.
        return createProxy(cls, new LegacyPortletServiceInstantiator<T>(cls));
    }

    /**
     * Creates a new Proxy instance based on the {@link LazyServiceProxy.Handler}
     * that delegates to the <code>cls</code> object.
     *  
     * @param cls The service Interface to 
     * @param jndiName The jndi name to lookup, when instantiating a portlet service.
     * @return An implementation of <code>cls</code>.
     */
	public final static <T extends PortletService> T createPortletServiceProxy(final Class<T> cls, final String jndiName) {
	    // The JNDI lookup is deferred to the first proxied call; a bad jndiName surfaces there,
	    // not here.
	    return createProxy(cls, new PortletServiceInstantiator<T>(cls,jndiName));
	}

    /**
     * Creates a new Proxy instance based on the {@link LazyServiceProxy.Handler}
     * that delegates to the <code>cls</code> object.
     *  
     * @param cls The service Interface to 
     * @param inst The instantiator
     * @return An implementation of <code>cls</code>.
     */
	public final static <T> T createProxy(final Class<T> cls, Instantiator<T> inst) {
		// The proxy uses cls's class loader and implements only cls, so cls must be an interface,
		// or Proxy throws IllegalArgumentException.
		return (T) Proxy.newProxyInstance(cls.getClassLoader(), new Class[] {cls}, new LazyServiceProxy.Handler(inst));
	}

    /**
     * Creates a new Proxy instance based on the {@link LazyServiceProxy.Handler}
     * that delegates to the <code>cls</code> object.
     *  
     * @param cls The service Interface to 
     * @param jndiName The jndi name to lookup, when instantiating the service.
     * @return An implementation of <code>cls</code>.
     */
	public final static <T> T createServiceProxy(final Class<T> cls, final String jndiName) {
	    // Plain JNDI variant: the bound object itself becomes the delegate, with no home in
	    // between.
	    return createProxy(cls, new LazyServiceProxy.JndiInstantiator<T>(cls,jndiName));
	}

    /** Log level to use. */
    protected static final int LOG_LEVEL = 111;
    
    /** Logger from LogManager */
    protected static final Logger LOGGER =
        LogManager.getLogManager().getLogger( LazyServiceProxy.class );

}
