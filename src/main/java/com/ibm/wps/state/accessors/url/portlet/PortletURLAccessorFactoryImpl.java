package com.ibm.wps.state.accessors.url.portlet;

import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.ResettableInstantiator;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.AccessorException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandlerFactory;
import com.ibm.wps.state.accessors.exceptions.UnavailablePrereqException;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.url.UrlEncoderFactory;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.accessors.exceptions.NlsUnavailablePrereqException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.outputmediators.OutputMediatorFactory;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.strategy.ServerRelativeUrlEncodingFactory;
import com.ibm.wps.state.strategy.StaticUrlEncodingContext;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Factory that hands out pooled portlet URLs. It also serves as the pool context and the
 * dependency context of every URL it creates, so a URL reaches its pools and mappers through this
 * instance.
 */
public class PortletURLAccessorFactoryImpl implements PortletURLAccessorFactory, DisposablePortletURLImpl.PoolContext, DisposablePortletURLImpl.Context {

	private static final String COPYRIGHT=ibmCopyright.copyright;

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletURLAccessorFactoryImpl.class);
	protected class PortletURLInstantiator extends InstantiatorAdapter<DisposablePortletURLImpl> {
		public DisposablePortletURLImpl newObject () throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
    		// The URL is given the pool it came from and this factory twice, once as pool context
    		// and once as dependency context.
    		return new DisposablePortletURLImpl (portletURLPool,PortletURLAccessorFactoryImpl.this,PortletURLAccessorFactoryImpl.this);
    	}    	
    }	
	protected class StaticEncodingInstantiator extends InstantiatorAdapter {
		public Object newObject () throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
			// staticPool is read when an object is made, not when the instantiator is built. The
			// pool must not create objects before the constructor has assigned the field.
			return new StaticUrlEncodingContext (staticPool);
		}
	}
	/**
     * <p> The Context interface defines the set of dependencies
     * this factory requires and makes it entirely
     * independent of the runtime environment.
     **/
    public static interface Context {
    	/**
    	 * <p>return the ActionIdHandlerFactory.
    	 * @return the ActionIdHandlerFactory.
    	 */
    	public ActionIdHandlerFactory getActionIdHandlerFactory();
    	
    	/**
    	 * <p> Returns the default URL Context.
    	 * <p>
    	 * @return the default URL Context.
    	 **/
    	public URLContext getDefaultURLContext ( );
		
		/**
    	 * <p> returns the object id mapper.
    	 * <p>
    	 * @return the object id mapper.
    	 **/
		public ObjectIDMapper getIDMapper ( );
		
		
		/**
		 * <p> Returns the codec object id mapper.
		 * <p>
		 * @return the codec object id mapper.
		 **/
		public ObjectIDMapper getCodecIDMapper ( );
		
		/**
		 * <p> Returns the OutputMediatorFactory.
		 * <p>
		 * @return the OutputMediatorFactory.
		 **/
		public OutputMediatorFactory getOutputMediatorFactory ( );
		
		/**
		 * <p> Returns the object pool factory.
		 * <p>
		 * @return the object pool factory.
		 **/
		public ObjectPoolFactory getPoolFactory ( );
		
		/**
		 * <p> Returns the url encoder factory.
		 * <p>
		 * @return the url encoder factory.
		 **/
		public UrlEncoderFactory getUrlEncoderFactory ();
		
		/**
		 * <p> returns the server context factory.
		 * <p>
		 * @return the server context factory.
		 **/
		public ServerContextFactory getServerContextFactory ();
		
		/**
		 * <p> returns the CC/PP profile factory.
		 * <p>
		 * @return the CC/PP profile factory.
		 **/
    	public ProfileFactory getProfileFactory ();
		
    	/**
    	 * <p> returns the portlet accessor factory.
    	 * <p>
    	 * @return the portlet accessor factory.
    	 **/
		public PortletAccessorFactory getPortletAccessorFactory ()  throws UnknownAccessorTypeException, CannotInstantiateAccessorException;
		
		
		/**
    	 * <p> returns the state accessor factory.
    	 * <p>
    	 * @return the state accessor factory.
    	 **/
			public StateAccessorFactory getStateAccessorFactory ()  throws UnknownAccessorTypeException, CannotInstantiateAccessorException;
    	
		
    }
    
    protected final ObjectPool<DisposablePortletURLImpl>portletURLPool;
    protected final ObjectPool httpPool,httpsPool,absolutePool,staticPool;
    protected final Context ctx;
    protected final StateAccessorFactory stateFactory;
    protected final ServerContextFactory svrCtxFactory;
    
    /**
     * ctx must be non-null. Dependencies are taken from it and five pools are built before the
     * state accessor factory is looked up.
     */
    public PortletURLAccessorFactoryImpl ( Context ctx ) throws UnavailablePrereqException {
    	
    	this.ctx = ctx;
        this.svrCtxFactory = this.ctx.getServerContextFactory();
        ObjectPoolFactory poolFactory = ctx.getPoolFactory();
		// These two instantiators read their pool field lazily. The server relative ones are
		// instead given their pool through newPool.
		portletURLPool = poolFactory.newPool(new PortletURLInstantiator());
		staticPool = poolFactory.newPool(new StaticEncodingInstantiator ( ));
    	httpPool = newPool(new ServerRelativeUrlEncodingFactory.HttpContextInstantiator(),poolFactory);
    	httpsPool = newPool(new ServerRelativeUrlEncodingFactory.HttpsContextInstantiator(),poolFactory);
    	absolutePool = newPool(new ServerRelativeUrlEncodingFactory.AbsoluteContextInstantiator(),poolFactory);
    	// If the state accessor factory cannot be obtained, construction fails with an
    	// UnavailablePrereqException naming URLAccessorFactory and the accessor type that failed.
    	try {
			this.stateFactory = this.ctx.getStateAccessorFactory();
		} catch (AccessorException e) {
			throw new NlsUnavailablePrereqException ( URLAccessorFactory.class, e.getAccessorType(),e);
		}
    }
    
    /**
     * <p> Returns a URL that can be used by other portlets to 
     * link.
     * </p>
     * <p>
     * 
     * </p>
     * @return a new URL.
     * @see javax.servlet.http.HttpServletRequest
     * @see javax.servlet.http.HttpServletResponse
     **/
    public DisposablePortletURL newURL ( PortletWindow window, HttpServletRequest request, HttpServletResponse response ) throws StateNotInRequestException {
    	
    	// The default context is fetched from ctx on every call and never cached.
    	if ( LOGGER.isLogging(111)) LOGGER.entry(111,"newURL",new Object[]{window,request,response});
	    	
    	return this.newURL( window,request,response, this.getDefaultContext() );
    }

    
	/**
	 * <p> Returns a portlet URL.
	 * </p>
	 * <p>
	 * @return a portlet URL.
	 * @exception StateNotInRequestException
	 **/
	
	public DisposablePortletURL newURL ( PortletWindow window, HttpServletRequest request, HttpServletResponse response, URLContext context ) throws StateNotInRequestException {
    	
    	if ( LOGGER.isLogging(111)) LOGGER.entry(111,"newURL",new Object[]{window,request,response,context});
    	// The accessor is disposed in the finally block even when getStateHolder throws
    	// StateNotInRequestException. Only the holder is passed on to the URL.
    	StateAccessor stateAccessor = this.getStateAccessor ( );
    	try {
    		return this.newURL( window, stateAccessor.getStateHolder(request), request, response, context );
    	}
    	finally {
    		stateAccessor.dispose();
    	}
    }
    
    
	/**
	 * Takes an instance from the pool and reinitialises it for this request with the window's
	 * object ID, request, response, holder and context. window must be non-null.
	 */
	protected DisposablePortletURL newURL ( PortletWindow window, StateHolder holder, HttpServletRequest request, HttpServletResponse response, URLContext context ) {
    	
    	if ( LOGGER.isLogging(111)) LOGGER.entry(111,"newURL",new Object[]{window,holder,request,response,context});
    	
    	try {
	    	DisposablePortletURLImpl impl = portletURLPool.get();
	    	impl.reset(window.getObjectID(),request,response,holder,context);
	    	
	    	// The exit log describes the URL through DebugParser, so the pooled type has to
	    	// implement it.
	    	if ( LOGGER.isLogging(111)) LOGGER.exit(111,"newURL",logPortletURLInternals(impl));
	    	
	    	return impl;
    	}
    	catch ( ObjectInstantiationException e ) {		
    		// The method declares no checked exception, so the pool's failure is rethrown wrapped
    		// in the NLS variant.
    		throw new NlsObjectInstantiationException ( e.getPool(), e );
    	}
   	
    }
   
    
    
    /**
     * The pool accessors return final fields, so each always gives the same pool for the factory's
     * lifetime.
     */
    public ObjectPool getHttpCtxPool() {
    	return httpPool;
    }

	public ObjectPool getHttpsCtxPool() {
		return httpsPool;
	}

	public ObjectPool getStaticCtxPool() {
		return staticPool;
	}

	public ObjectPool getAbsoluteCtxPool() {
		return absolutePool;
	}

	public ObjectIDMapper getIDMapper() {
		return ctx.getIDMapper();
	}

	public UrlEncoderFactory getUrlEncoderFactory() {
		return ctx.getUrlEncoderFactory();
	}

	public ObjectPoolFactory getPoolFactory() {
		return ctx.getPoolFactory();
	}

	
	/**
	 * This returns the factory cached at construction, while the neighbouring getters ask ctx on
	 * each call.
	 */
	public ServerContextFactory getServerContextFactory () {
		return this.svrCtxFactory;
	}

	public ProfileFactory getProfileFactory() {
		return ctx.getProfileFactory();
	}

	public OutputMediatorFactory getOutputMediatorFactory() {
		return ctx.getOutputMediatorFactory();
	}

	public ObjectIDMapper getCodecIDMapper() {
		return ctx.getCodecIDMapper();
	}


	/**
	 * <p> return the actionIDHandlerFactory.
	 * <p>
	 * @return the actionIDHandlerFactory.
	 **/
	public ActionIdHandlerFactory getActionIdHandlerFactory ( ) {
		return this.ctx.getActionIdHandlerFactory();
	}
	/**
	 * <p> Returns the state accessor.
	 * <p>
	 * @return a state accessor.
	 **/
	protected StateAccessor getStateAccessor ( ) {
		return this.stateFactory.getStateAccessor ( );
	}

	/**
	 * <p> Returns a default url context.
	 * <p>
	 * @return a default url context.
	 **/
	protected URLContext getDefaultContext ( ) {
		URLContext result = ctx.getDefaultURLContext();
		if ( LOGGER.isLogging(112) ) LOGGER.exit(112,"getDefaultContext",result);
		return result;
	}
	
	
    /**
     * <p> Compacts all pools.
     * </p>
     * <p>
     * 
     * </p>
     **/
   	public void compact ( ) {
   		portletURLPool.compact();
    	httpPool.compact();
    	httpsPool.compact();
    	absolutePool.compact();
    	staticPool.compact();
    }
    
    /**
     * <p> creates a new object pool.
     * <p>
     * @param instantiator -the instantiator that creates a new object
     * @param factory -an object pool factory.
     * @return a new object pool.
     **/
	private static ObjectPool newPool ( ResettableInstantiator instantiator, ObjectPoolFactory factory ) {
    	// The cast matches the factory's parameter type. The pool is handed to the instantiator
    	// only after it exists, which is why reset follows newPool.
    	ObjectPool pool = factory.newPool((Instantiator)instantiator);
    	instantiator.reset(pool);
    	return pool;
    }
	/**
     * <p> Returns a string describing the portletURL internals.
     * </p>
     * <p>
     * 
     * </p>
     * @param portletURL - a portlet URL that we wish to log.
     * @return a string representation of the portlet URL.
     **/
	
	
	final String logPortletURLInternals ( DisposablePortletURL portletURL ) {
		
		// The assert is checked only when assertions are enabled. Otherwise a non-DebugParser URL
		// fails at the cast with ClassCastException.
		assert portletURL instanceof DebugParser;
		
		DebugParser impl = (DebugParser)portletURL;
			
		return Helper.toString(impl.getClass().getName(),impl);
	}
	
}
