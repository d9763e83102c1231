/*
 * Lets an ExplicitEngineURL act as a serialized URL tied to an already serialized document. The
 * public constructor builds the engine URL from the caller's SerializedURLBase.Context: a pool
 * context that forwards getPoolFactory, and an engine context that forwards the encoder and pool
 * factories. It then passes that one instance both to the superclass and to the delegate field.
 * reset binds the base class to the document first and then resets the engine URL with the server
 * and URL contexts, passing null in place of the document.
 */
package com.ibm.wps.state.docmanager;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.ExplicitEngineURL;
import com.ibm.wps.state.accessors.url.UrlEncoderFactory;
import com.ibm.wps.state.outputmediators.OutputMediatorFactory;
import com.ibm.wps.state.strategy.PoolContextImpl;

import java.io.IOException;

public class ExplicitSerializedURL extends SerializedURLBase {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5655-R17, and 5655-M44, " +
			"(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(ExplicitSerializedURL.class);

	/**
	 * Holds the same object that was given to the superclass, typed as ExplicitEngineURL so reset
	 * can call its five-argument reset.
	 */
	protected final ExplicitEngineURL delegate;

	/**
	 * Context required by the URL engine.
	 **/
	protected static class ExplicitEngineURLContext extends EngineURLContext implements ExplicitEngineURL.Context {
		public ExplicitEngineURLContext(SerializedURLBase.Context ctx) {
			super(ctx);
		}

		public OutputMediatorFactory getOutputMediatorFactory() {
			return null;
		}

		public UrlEncoderFactory getUrlEncoderFactory() {
			return ctx.getUrlEncoderFactory();
		}

		public ObjectPoolFactory getPoolFactory() {
			return ctx.getPoolFactory();
		}
	}

	public ExplicitSerializedURL(SerializedURLBase.Context ctx, ObjectPool pool) {
		// An explicit constructor call cannot touch instance fields, so the engine URL is built
		// inline and handed to the private constructor; this way super and delegate receive the
		// identical instance.
		this(pool, new ExplicitEngineURL(null, new PoolContextImpl(new PoolContextImpl.Context() {
					public ObjectPoolFactory getPoolFactory() {
						return ctx.getPoolFactory();
					}
				}), new ExplicitEngineURLContext(ctx)));
	}

	private ExplicitSerializedURL(ObjectPool pool, ExplicitEngineURL delegate) {
		super(delegate, pool);
		this.delegate = delegate;
	}

	public void reset(ServerContext context, URLContext urlContext, boolean relative, boolean replay, SerializedDocument document) throws IOException {
		reset(document);
		delegate.reset(context, urlContext, relative, replay, null);
	}
}
