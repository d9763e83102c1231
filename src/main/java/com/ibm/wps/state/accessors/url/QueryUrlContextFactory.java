/*
 * Hands out pooled query URL contexts, which write no prefix. The pool is created with an
 * instantiator that gives each new context a reference to this pool for its dispose. newUrlContext
 * looks up the encoder for the server's URL charset, takes a context from the pool and resets it
 * with the caller's secure and protected flags. The server context is used only for its charset.
 */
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

import java.io.IOException;

public class QueryUrlContextFactory implements UrlContextFactory {

    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44,"
            + " (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government "
            + "Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Vendor.";
    protected static final int LOG_LEVEL = 111;
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(QueryUrlContextFactory.class);

	protected final UrlEncoderFactory encFactory;
	protected final ObjectPool<QueryUrlContext> contextPool;

	/**
	 * A private inner class, so newObject can pass the enclosing contextPool to each context it
	 * creates.
	 */
	private class QueryUrlContextInstantiator extends InstantiatorAdapter<QueryUrlContext> {
		public QueryUrlContext newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
			return new QueryUrlContext(contextPool);
		}
	}
	
	public QueryUrlContextFactory(final UrlEncoderFactory encFactory, final ObjectPoolFactory poolFactory) {
        this.encFactory = encFactory;
        this.contextPool = poolFactory.newPool(new QueryUrlContextInstantiator());
	}
	
	/**
     * Returns the URL context for the specified server context and http/https
     * URL type.
     */
	public UrlContext newUrlContext(final boolean isSecure, final boolean isProtected, final ServerContext ctx) 
		throws IOException {

		// The server context must be non-null; its charset selects the encoder.
		assert ctx != null;

		try {	
			// The encoder is fetched before the pool is touched, so a failure here takes nothing
			// out of the pool.
			final UrlEncoder curEnc = encFactory.getUrlEncoder(ctx.getURLCharset());
			final QueryUrlContext queryCtx = contextPool.get();
			queryCtx.reset(isSecure, isProtected, curEnc);
			
			return queryCtx;
		}
		catch (ObjectInstantiationException oox) {
        	// Pool instantiation failures are wrapped in the NLS exception type.
        	throw new NlsObjectInstantiationException(oox);
        }
	}
}
