/*
 * Wraps any DataSource in a dynamic proxy that also implements StatusCodeDataSource and reports a
 * fixed status code. wrap gathers the delegate class's interfaces, adds StatusCodeDataSource, and
 * builds a proxy backed by a new handler holding the delegate and the code. invoke sends calls
 * whose Method is in DIRECT_METHODS to the handler, and every other call to the delegate.
 * DIRECT_METHODS is built once in the static block.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.StatusCodeDataSource;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ReflectionUtils;
import com.ibm.wps.util.StringUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Proxy hander class for wrapping a DataSource object in a proxy that implements StatusCodeDataSource.
 * 
 */
public class StatusCodeDataSourceHandler implements InvocationHandler, StatusCodeDataSource {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /** Class logger. */
    private static final Logger LOGGER = 
        LogManager.getLogManager().getLogger(StatusCodeDataSourceHandler.class);
    
    /** Method implemented directly by handler object. */
    private static final Set<Method> DIRECT_METHODS;
    
    /** Delegate object contains all the real methods. */
    private final DataSource delegate;

    /** Stored status code. */
    private final int statusCode;
    
    // static init
    static {
        // The set is filled locally and published in finally, so DIRECT_METHODS is assigned even
        // if the lookup fails. In that case it is empty, and getStatus calls would be routed to
        // the delegate like any other method.
        Set<Method> directMethods = new HashSet<Method>(1);
        try {
            // Method equality compares declaring class, name and parameter types, so only calls
            // the proxy dispatches as StatusCodeDataSource.getStatus match this entry.
            directMethods.add(StatusCodeDataSource.class.getMethod("getStatus"));
        } catch (NoSuchMethodException ne) {
            if (LOGGER.isLogging(101))
                LOGGER.text(101, "static{}", "Could not find method getStatus() in " +
                        "com.ibm.portal.resolver.data.StatusCodeDataSource", ne);
        } finally {
            DIRECT_METHODS = Collections.unmodifiableSet(directMethods);
        }        
    }
    
    /**
     * Hidden constructor; instances are created through wrap().
     */
    private StatusCodeDataSourceHandler(final DataSource delegate, int statusCode) {
        this.delegate = delegate;
        this.statusCode = statusCode;
    }
    
    /**
     * @see java.lang.reflect.InvocationHandler
     */
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ((LOGGER.isLogging(112)))
            LOGGER.entry(112, "invoke", new Object[]{proxy, method, args});

        Object result;
        if (LOGGER.isLogging(112)) 
            LOGGER.text(112, "invoke", "DIRECT_METHODS: " + StringUtils.printCollection(DIRECT_METHODS));
        try {
            // Calls are reflected onto this handler or onto the delegate. args is passed as given
            // by the proxy, which is null for no-argument methods, and Method.invoke accepts that.
            if (DIRECT_METHODS.contains(method)) {
                if (LOGGER.isLogging(112))
                    LOGGER.text(112, "invoke", "invoking directly");
                // directly invoke
                result = method.invoke(this, args);
            } else {
                // invoke on delegate
                result = method.invoke(delegate, args);
            }
        } catch (InvocationTargetException ite) {
            // Rethrowing the cause gives proxy callers the exception the target method threw,
            // instead of the reflective InvocationTargetException wrapper.
            throw ite.getCause();
        }
            
        if ((LOGGER.isLogging(112)))
            LOGGER.exit(112, "invoke", result);

        return result;
        
    }

    /**
     * Factory method to wrap a DataSource in a proxy implementing StatusCodeDataSource.
     * 
     * @param delegate delegate object
     * 
     * @param statusCode status code integer
     * 
     * @return return proxy object implementing StatusCodeDataSource and others
     */
    public static DataSource wrap(final DataSource delegate, int statusCode) {
        if ((LOGGER.isLogging(112)))
            LOGGER.entry(112, "wrap", new Object[]{delegate, Integer.valueOf(statusCode)});

        // invocation handler
        InvocationHandler handler = new StatusCodeDataSourceHandler(delegate, statusCode);

        // create interface set
        Set<Class<?>> interfaces = new HashSet<Class<?>>(15);
        // The interfaces are collected into a HashSet, which drops duplicates that
        // Proxy.newProxyInstance would reject. The proxy therefore still passes instanceof checks
        // for the gathered interfaces of the delegate.
        ReflectionUtils.exploreInterfaces(delegate.getClass(), interfaces);
        // add in StatusCodeDataSource
        interfaces.add(StatusCodeDataSource.class);
        
        // The proxy is created with the delegate's class loader, which must be able to see every
        // gathered interface, including StatusCodeDataSource. If it cannot, Proxy.newProxyInstance
        // throws IllegalArgumentException.
        if ((LOGGER.isLogging(112)))
            LOGGER.text(112, "wrap", "interfaces: " + StringUtils.printCollection(interfaces));

        // Get proxy instance
        DataSource proxy = (DataSource) Proxy.newProxyInstance(delegate.getClass().getClassLoader(), 
                interfaces.toArray(new Class[interfaces.size()]), handler);

        // check for success
        if (LOGGER.isLogging(112)) {
            LOGGER.text(112, "wrap", "is a StatusCodeDataSource? " + (proxy instanceof StatusCodeDataSource));
            LOGGER.exit(112, "wrap", proxy);
        }
        // The cast to DataSource works because the delegate's gathered interfaces are expected to
        // include DataSource.
        return proxy;
    }
    
    /*------------- StatusCodeDataSource implementation ------------------------------------------------ */
    
    /**
     * Get Status.
     * 
     * @see com.ibm.portal.resolver.data.StatusCodeDataSource#getStatus()
     */
    public int getStatus() {
        if ((LOGGER.isLogging(112))) {
            LOGGER.entry(112, "getStatus");
            LOGGER.exit(112, "getStatus", Integer.valueOf(statusCode));
        }
            
        // The code is fixed per handler. For example, after wrap(ds, 404), the proxy's getStatus
        // returns 404 while getContentType and the other methods come from ds.
        return statusCode;
    }

    
    /*------------- DataSource methods to return null ----------------------------------------- */

    public String getContentType() {
        // These null-returning methods only satisfy the StatusCodeDataSource contract on the
        // handler. invoke routes them to the delegate, so proxy callers do not see these nulls.
        return null;
    }

    /**
     * Left empty because dispose through the proxy reaches the delegate, which does the real
     * cleanup.
     */
    public void dispose() {
    }
    
    public Map<String,String[]> getParameters() {
        return null;
    }

    public URI getURI() throws URISyntaxException {
        return null;
    }

    public Date getCreated() {
        return null;
    }

    public Date getExpiration() {
        return null;
    }

    public Date getLastModified() {
        return null;
    }

}
