/*
 * Builds dynamic proxies for an interface whose no-argument get methods are answered from a
 * delegate object or, failing that, from a ContentOperationsRegistryDependencies callback. At
 * construction the handler stores one generator reference for each getter, keyed by Method. invoke
 * looks up the called Method, takes the value from that reference and throws
 * UnsupportedOperationException if none results. Each generator first calls the same-named public
 * method on the delegate reflectively. If that gives nothing, it asks the callback for the
 * getter's return type with the filter string. Methods declared by Object run on the handler
 * itself, so equality and hashing follow the interface alone.
 */
package com.ibm.wps.resolver.cor;

import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.reference.Reference;
import com.ibm.utilities.collections.reference.SynchronizedWeakReference;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.ExceptionUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DependencyHandler
implements
    InvocationHandler
{
    protected static final String COPYRIGHT = 
							            "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44,"
							                    + " (C) Copyright Northwind Systems 2001, 2011 - All Rights reserved."
							                    + " US Government Users Restricted Rights - Use, duplication or"
							                    + " disclosure restricted by GSA ADP Schedule Contract with"
							                    + " Northwind Systems";

    /**
     * Holds everything needed to resolve one getter; generate passes the stored delegate,
     * callback, method and filter to the four-argument getDependency, so it throws
     * UnsupportedOperationException when neither source yields a value.
     */
    private static final class DependencyGenerator
    implements
        Functional.Generator<Object>
    {                
        public Object generate()
            throws StlException
        {            
            final String LOG_METHOD = "generate()";
            // The level check is taken once so entry and exit are logged as a pair; entering and
            // exiting write at FINER, which matches LOG_LEVEL.
            boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);            
            if (bIsLogging)
            {
            	LOGGER.entering(LOG_CLASS,LOG_METHOD,method);
            }
            
                        
            Object result = DependencyHandler.getDependency(this.delegate, this.callback, this.method, this.filter); 
         
            if (bIsLogging)
            {
            	LOGGER.exiting(LOG_CLASS, LOG_METHOD, toString(result));
            }
            
            return result;            
        }
        
        // logs only the type of the generated dependency
    	private final String toString(final Object aResult)
    	{
    		return (aResult != null) ? aResult.getClass().getName() : NULL_STRING;
    	}
        
        private DependencyGenerator(
		final Object aDelegate,
		final ContentOperationsRegistryDependencies aCallback,
		final Method aMethod,
		final String aFilter)
		{
			super();
			
			// Delegate, callback and method are required; the filter may be null and is handed to
			// the callback as given.
			assert aDelegate != null;
			assert aCallback != null;
			assert aMethod != null;
			
			this.delegate = aDelegate;
			this.callback = aCallback;
			this.method = aMethod;
			this.filter = aFilter;
		}

		private final Object delegate;
        
        private final ContentOperationsRegistryDependencies callback;        
        
        private final Method method;
        
        private final String filter;
    }
    
    private static final String LOG_CLASS = DependencyHandler.class.getName();
    
    private static final Level LOG_LEVEL = Level.FINER;
    
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    private static final String GET_PREFIX = "get";
    
    /**
     * Any method whose name starts with the prefix and takes no parameters counts: getContext()
     * qualifies, getContext(String) does not, and a method named just get() also qualifies.
     */
    private static final boolean isGetter(Method m)
    {
    	return 
    			(
    					(m.getName().startsWith(GET_PREFIX)) 
    					&& 
    					m.getParameterTypes().length == 0
    			);
    }

    /**
     * Finds a public method with the same name and parameter types on the delegate's class,
     * inherited ones included; a missing match gives null instead of an exception, which lets the
     * caller fall back to the callback.
     */
    private static final Method mapMethod(final Class<?> aDst, final Method aMethod)
    {
    	try 
    	{
    		return aDst.getMethod(aMethod.getName(), aMethod.getParameterTypes());
    	}
    	catch (NoSuchMethodException ex)
    	{
    		return null;
    	}    	
    }

    private static final void logThrowable(Throwable th)
    {
    	ExceptionUtils.logThrowable(th);
    }    
        
    /**
     * An absent map entry arrives here as null and resolves to null, which invoke turns into an
     * UnsupportedOperationException.
     */
    private static final Object resolve(final Reference<? extends Object> aRef)
    {
        return (aRef != null) ? aRef.get() : null;
    }
    private static final String NULL_STRING = "(null)";

    private static final String toString(final Object obj)
    {
    	return Helper.toString(obj);
    }    
    
    private static final Reference<? extends Object> getDependencyGenerator(
		final Object aDelegate,
		final ContentOperationsRegistryDependencies aCallback,
		final Method aMethod,
		final String aFilter)
    {
    	assert aDelegate != null;
    	// These references are what the properties map stores and what invoke resolves on each
    	// getter call.
    	return new SynchronizedWeakReference<Object>(new DependencyGenerator(aDelegate, aCallback, aMethod, aFilter));
    }

    /**
     * Callback path: asks the dependencies object for an instance of the getter's declared return
     * type, narrowed by the filter; a getter returning Foo becomes getDependency(Foo.class,
     * aFilter).
     */
    private static final Object getDependency(
		final ContentOperationsRegistryDependencies aDelegate,
		final Method aMethod,
		final String aFilter)
    {
        assert aMethod.getParameterTypes().length == 0;

    	final String LOG_METHOD = "getDependency(aDelegate, aMethod, aFilter)";
    	boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    	
        if (bIsLogging)
        {
        	LOGGER.entering(LOG_CLASS,LOG_METHOD,new Object[]{aMethod,aFilter});
        }
    	
        Class<?> type = aMethod.getReturnType();
        Object result = (type != null) ? aDelegate.getDependency(type, aFilter) : null;
        
        if (bIsLogging)
        {
        	LOGGER.exiting(LOG_CLASS,LOG_METHOD,toString(result));
        }
    	
        return result;
    }

    /**
     * Delegate path: matching is by name and signature on the delegate's runtime class, so the
     * delegate need not implement the proxied interface.
     */
    private static final Object getDependency(
    	final Object aDelegate,
    	final Method aMethod)
    {
    	assert aDelegate != null;
    	assert aMethod.getParameterTypes().length == 0;

    	final String LOG_METHOD = "getDependency(aDelegate, aMethod)";
    	boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    	
        if (bIsLogging)
        {
        	LOGGER.entering(LOG_CLASS,LOG_METHOD,aMethod);
        }
        
        Method dstMethod = mapMethod(aDelegate.getClass(), aMethod);        
        Object result = null;
        try
        {
        	result = (dstMethod != null) ? dstMethod.invoke(aDelegate) : null;
        }
        catch (Exception ex)
        {
        	logThrowable(ex);
        	result = null;
        }
        
        if (bIsLogging)
        {
        	LOGGER.exiting(LOG_CLASS,LOG_METHOD,toString(result));
        }
    	
        return result;
    }

    /**
     * Delegate first, callback second: a non-null delegate result wins even if the callback could
     * also supply one, and null from both ends in an UnsupportedOperationException naming the
     * getter.
     */
    private static final Object getDependency(
		final Object aDelegate,
		final ContentOperationsRegistryDependencies aCallback,
		final Method aMethod,
		final String aFilter)
    {
    	assert aDelegate != null;

    	final String LOG_METHOD = "getDependency(aDelegate, aCallback, aMethod, aFilter)";
    	boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    	
        if (bIsLogging)
        {
        	LOGGER.entering(LOG_CLASS,LOG_METHOD,new Object[]{aMethod,aFilter});
        }
    	
    	Object result = getDependency(aDelegate, aMethod);
    	if (result != null)
    	{
    		if (bIsLogging)
            {
    			LOGGER.logp(LOG_LEVEL,LOG_CLASS,LOG_METHOD,"Resolved against [{0}].",aDelegate.getClass());
    		}
    	}
    	else
    	{
    		result = getDependency(aCallback, aMethod, aFilter);
    		if (result != null)
    		{
        		if (bIsLogging)
                {
        			LOGGER.logp(LOG_LEVEL,LOG_CLASS,LOG_METHOD,"Resolved against [{0}].",ContentOperationsRegistryDependencies.class);
        		}
    		}
    		else
    		{
    			throw new UnsupportedOperationException(aMethod.toString());
    		}
    	}
    	
        if (bIsLogging)
        {
        	LOGGER.exiting(LOG_CLASS,LOG_METHOD,toString(result));
        }    	
    	
    	return result;
    }

    /**
     * Returns a proxy that implements only aInterface and is defined in that interface's class
     * loader; Proxy rejects a class that is not an interface.
     */
    public static final <T> T createInstance(
    	final Class<T> aInterface,     
    	final Object aDelegate,
    	final String aFilter,
    	final ContentOperationsRegistryDependencies aCallback)
    throws UnsupportedOperationException
    {
    	assert aInterface != null;

    	assert aDelegate != null;
    	
    	return aInterface.cast(
    			Proxy.newProxyInstance(
    					aInterface.getClassLoader(), 
    					new Class[] { aInterface }, 
    					new DependencyHandler(aInterface, aDelegate, aFilter, aCallback)));
    }
    
	private final Map<Method, Reference<? extends Object>> properties;
    
    private final Class<?> interfaceClass;
	
    private DependencyHandler(
    	final Class<?> aInterface,
    	final Object aDelegate,
    	final String aFilter,
    	final ContentOperationsRegistryDependencies aCallback)
    {
    	super();
    	
    	assert aDelegate != null;

    	final String LOG_METHOD = "DependencyHandler(aInterface, aDelegate, aFilter, aCallback)";
    	
    	// Local map used only for the duplicate check below; it records, for each return type, the
    	// last getter seen with it.
    	Map<Class<?>,Method> getters = Collections.newHashMap();
    	this.properties = Collections.newHashMap();
    	this.interfaceClass = aInterface;
    	
    	for(Method m : aInterface.getMethods())
    	{
    		if (isGetter(m))
    		{
    			this.properties.put(m, getDependencyGenerator(aDelegate, aCallback, m, aFilter));
    			
    			Method other = getters.put(m.getReturnType(), m);
    			// Two differently named getters with the same return type would send the same type
    			// and filter to the callback, hence the warning; entries with the same name are
    			// not reported.
    			if ((other != null) && !other.getName().equals(m.getName()))
    			{
    				LOGGER.logp(Level.WARNING,LOG_CLASS,LOG_METHOD,
    						"Return type [{0}] alreads returned by method [{1}]. Method [{2}] is probably a duplicate.",new Object[]{m.getReturnType(),other,m});    				
    			}
    		}
    	}		
    }
    
    @Override
    public boolean equals(Object obj) 
    {
    	if (obj == this)
    	{
    		return true;
    	}
    	
    	if (obj instanceof DependencyHandler)
    	{
    		DependencyHandler otherHandler = (DependencyHandler)obj;
    		// Equality depends on the interface only: two handlers built for the same interface
    		// are equal whatever their delegates, callbacks or filters, and hashCode below follows
    		// the same rule.
    		return this.interfaceClass.equals(otherHandler.interfaceClass);
    	}

    	return false;
    }
    
    @Override
    public int hashCode() 
    {    	
    	return this.interfaceClass.hashCode();
    }
    
    @Override
    public Object invoke(
	Object aProxy, 
	Method aMethod, 
	Object []aArgs)
	throws Throwable 
    {
    	final String LOG_METHOD = "invoke(aProxy, aMethod, aArgs)";
    	boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    	
    	if (bIsLogging)
    	{
    		LOGGER.entering(LOG_CLASS,LOG_METHOD,new Object[]{aProxy,aMethod,Arrays.toString(aArgs)});
    	}
    		
    	Object result;
    	
    	// equals, hashCode and toString run on this handler; for no-argument methods the args
    	// array is null and passes to Method.invoke unchanged.
    	if (aMethod.getDeclaringClass().equals(Object.class))
    	{
    		// A proxy passed to equals is compared through its handler.
    		Object[] args = aArgs;
    		// Unwrapping makes proxyA.equals(proxyB) compare the two handlers, so two proxies for
    		// the same interface are equal; a non-proxy argument is passed on as it is.
    		if ((args != null) && (args.length == 1) && (args[0] != null) && Proxy.isProxyClass(args[0].getClass()))
    		{
    			args = new Object[] { Proxy.getInvocationHandler(args[0]) };
    		}
    		result = aMethod.invoke(this, args);
    	}
    	else
    	{
	        // Methods that are not getters have no entry, so the lookup yields null and the call
	        // throws below; a getter whose reference yields null throws the same way.
	        result = resolve(this.properties.get(aMethod));
	        if (result == null)
	        {
	        	throw new UnsupportedOperationException(aMethod.toString());
	        }
    	}
        
        if (bIsLogging)
        {
        	LOGGER.exiting(LOG_CLASS,LOG_METHOD,toString(result));
        }
        
        return result;
    }
    
    @Override
    public String toString()
    {
    	// Lists the getter Methods this proxy answers, in the map's iteration order.
    	return this.properties.keySet().toString();
    }
}
