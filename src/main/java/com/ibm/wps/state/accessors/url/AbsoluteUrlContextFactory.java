package com.ibm.wps.state.accessors.url;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.phases.UrlContextFactory;
import com.ibm.wps.util.pool.InstantiatorAdapter;

/**
 * Factory for Absolute URL which routes to page.
 */
public class AbsoluteUrlContextFactory implements UrlContextFactory {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(AbsoluteUrlContextFactory.class);

	protected final UrlEncoderFactory encFactory;

	protected final ObjectPool contextPool;

	/**
	 * Builds a private pool whose instantiator returns contexts to that same pool.
	 */
	public AbsoluteUrlContextFactory(UrlEncoderFactory fac, ObjectPoolFactory factory) {
		super();
		this.encFactory = fac;
		contextPool = factory.newPool(new AbsoluteUrlContextInstantiator());
	}

	/**
	 * Constructor that uses an existing pool for the context objects.
	 * 
	 * @param fac the factory for URL encoders
	 * @param pool the pool for the context objects
	 */
	public AbsoluteUrlContextFactory(UrlEncoderFactory fac, ObjectPool pool) {
		super();
		this.encFactory = fac;
		// A shared pool must only ever yield AbsoluteUrlContext objects. Anything else makes the
		// cast in newUrlContext throw ClassCastException.
		contextPool = pool;
	}

	/**
	 * @see com.ibm.wps.state.phases.UrlContextFactory#newUrlContext(boolean, boolean, com.ibm.portal.state.accessors.url.ServerContext)
	 */
	@Override
	public com.ibm.wps.state.accessors.url.UrlContext newUrlContext(
		boolean isSecure,
		boolean modelProtected,
		ServerContext sCtx) {
	    
        try {
            // A pooled context carries state from its previous use; reset below overwrites all of
            // it.
            AbsoluteUrlContext ctx = (AbsoluteUrlContext) contextPool.get();
            // The encoder is chosen from the server context's URL charset, so sCtx must not be
            // null.
            ctx.reset(isSecure, modelProtected, sCtx, encFactory.getUrlEncoder(sCtx.getURLCharset()));
            return ctx;
        } catch (ObjectInstantiationException e) {
            // This exception is unchecked, since this method declares no exceptions.
            throw new NlsObjectInstantiationException(e);
        }
	}

	/**
	 * Nested class is used by the object pool to create new AbsoluteUrlContext objects.
	 */
	protected class AbsoluteUrlContextInstantiator extends InstantiatorAdapter {

		/** @see com.ibm.wps.util.pool.InstantiatorAdapter#newObject() */
		@Override
		public Object newObject()
			throws
				IllegalAccessException,
				InstantiationException,
				ExceptionInInitializerError,
				SecurityException {
			// Reads the final contextPool, which is null if the pool creates objects while newPool
			// is still running. Such contexts are then not pooled on dispose.
			return new AbsoluteUrlContext(AbsoluteUrlContextFactory.this.contextPool);
		}
	}

}
