/*
 * Builds static URL encoding with server-relative and absolute URL context factories inside a
 * StaticUrlEncodingContext, which is passed to the StaticUrlEncodingFactory superclass together
 * with a pool. One constructor lets those factories work from the Context's pool factory. The
 * other uses the HTTP, HTTPS, absolute and static pools taken from a PoolContext, so several
 * encoders can share them. The nested instantiators create HttpContext, HttpsContext and
 * AbsoluteUrlContext objects, each bound to the pool field inherited from
 * ResettableInstantiatorAdaptor. newPool creates a pool and then resets the instantiator with it,
 * so that field refers to the new pool.
 */
package com.ibm.wps.state.strategy;

import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.ResettableInstantiator;
import com.ibm.portal.state.OutputMediator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.AbsoluteUrlContext;
import com.ibm.wps.state.accessors.url.AbsoluteUrlContextFactory;
import com.ibm.wps.state.accessors.url.HttpContext;
import com.ibm.wps.state.accessors.url.HttpsContext;
import com.ibm.wps.state.accessors.url.ServerRelativeUrlContextFactory;
import com.ibm.wps.state.accessors.url.UrlEncoderFactory;
import com.ibm.wps.state.phases.UrlContextFactory;
import com.ibm.wps.util.pool.ResettableInstantiatorAdaptor;

public class ServerRelativeUrlEncodingFactory
	extends StaticUrlEncodingFactory {

	/**
	 * Supplies the output mediator, the pool factory and the URL encoder factory used by the first
	 * constructor.
	 */
	public static interface Context {
		OutputMediator getOutputMediator();
		ObjectPoolFactory getPoolFactory();
		UrlEncoderFactory getUrlEncoderFactory();
	}

	/**
	 * Has the same five methods as the pool context that PoolContextImpl provides.
	 */
	public static interface PoolContext {
		ObjectPool getHttpCtxPool();
		ObjectPool getHttpsCtxPool();
		ObjectPool getStaticCtxPool();
		ObjectPool getAbsoluteCtxPool();	
		void compact();
	}
		
	/**
	 * A single shared static instance; any pool built with it passes its own pool to reset.
	 */
	public static final ResettableInstantiatorAdaptor HTTP_CTX_INSTANTIATOR =
		new HttpContextInstantiator();
		
	public static final ResettableInstantiatorAdaptor HTTPS_CTX_INSTANTIATOR =
		new HttpsContextInstantiator();
		
	/**
	 * Holds the two URL context factories, and forwards getOutputMediator to the wrapped Context
	 * every time it is called.
	 */
	protected static class StaticUrlEncodingContext
		implements StaticUrlEncodingFactory.Context {
	
		protected final UrlContextFactory urlCtx;
		protected final UrlContextFactory absUrlCtx;
		protected final ServerRelativeUrlEncodingFactory.Context ctx;
		
		public StaticUrlEncodingContext(final ServerRelativeUrlEncodingFactory.Context c,
				final UrlContextFactory urlCtx,
				final UrlContextFactory absUrlCtx) {
			ctx = c;
			this.urlCtx = urlCtx;
			this.absUrlCtx = absUrlCtx;
		}

		public UrlContextFactory getUrlContextFactory() {
			return urlCtx;
		}

		public UrlContextFactory getAbsoluteUrlContextFactory() {
			return absUrlCtx;
		}

		public OutputMediator getOutputMediator() {
			return ctx.getOutputMediator();
		}

	}
	
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(ServerRelativeUrlEncodingFactory.class);		

	public static class HttpContextInstantiator
		extends ResettableInstantiatorAdaptor {
		/**
		 * Passes the inherited pool field, so the context is tied to the pool most recently given
		 * to reset.
		 */
		public Object newObject()
			throws IllegalAccessException,
				InstantiationException,
				ExceptionInInitializerError,
				SecurityException {
			return new HttpContext(pool);
		}
	}

	public static class HttpsContextInstantiator
		extends ResettableInstantiatorAdaptor {
		public Object newObject()
			throws IllegalAccessException,
				InstantiationException,
				ExceptionInInitializerError,
				SecurityException {
			return new HttpsContext(pool);
		}
	}
	
	public static class AbsoluteContextInstantiator
		extends ResettableInstantiatorAdaptor {
		public Object newObject()
			throws IllegalAccessException,
				InstantiationException,
				ExceptionInInitializerError,
				SecurityException {
			return new AbsoluteUrlContext(pool);
		}
	}

	/**
	 * Same steps as PoolContextImpl.newPool, but takes the pool factory from the Context; the cast
	 * throws ClassCastException for a non-Instantiator argument.
	 */
	protected static ObjectPool newPool(ResettableInstantiator instantiator, ServerRelativeUrlEncodingFactory.Context c) {
		final ObjectPool p = c.getPoolFactory().newPool((Instantiator) instantiator);
		instantiator.reset(p);
		return p;
	}
	
	public ServerRelativeUrlEncodingFactory(final ServerRelativeUrlEncodingFactory.Context c,
											final ObjectPool pool) {
		// The two URL context factories here get the pool factory, not ready-made pools; pool is
		// used by the superclass.
		super(new StaticUrlEncodingContext(c, 
							new ServerRelativeUrlContextFactory(c.getUrlEncoderFactory(), c.getPoolFactory()),
							new AbsoluteUrlContextFactory(c.getUrlEncoderFactory(), c.getPoolFactory())), pool);
	}

	public ServerRelativeUrlEncodingFactory(final ServerRelativeUrlEncodingFactory.Context c,
											final PoolContext pc) {
		// Reuses the PoolContext's pools: HTTP and HTTPS pools feed the server-relative factory,
		// the absolute pool feeds the absolute factory, and the static pool goes to the
		// superclass.
		super(new StaticUrlEncodingContext(c, 
							new ServerRelativeUrlContextFactory(c.getUrlEncoderFactory(), pc.getHttpCtxPool(), pc.getHttpsCtxPool()),
							new AbsoluteUrlContextFactory(c.getUrlEncoderFactory(), pc.getAbsoluteCtxPool())), pc.getStaticCtxPool());
	}

}
