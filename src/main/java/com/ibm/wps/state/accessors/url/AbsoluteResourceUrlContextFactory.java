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

/**
 * Factory for absolute resource URL contexts. <P>
 */
public class AbsoluteResourceUrlContextFactory implements UrlContextFactory {

    /** Used to log messages for this class. */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(RelativeResourceUrlContextFactory.class);

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Creates the factory together with the pool for its UrlContext objects.
     */
    public AbsoluteResourceUrlContextFactory(ObjectPoolFactory poolFactory) {
        // The pool builds contexts through the inner instantiator, which hands each one this same
        // pool, so dispose() returns it here.
        contextPool = poolFactory.newPool(new AbsoluteResourceUrlContextInstantiator());
    }

    /**
     * @see com.ibm.wps.state.phases.UrlContextFactory#newUrlContext(boolean, boolean, com.ibm.portal.state.accessors.url.ServerContext)
     */
    @Override
    public com.ibm.wps.state.accessors.url.UrlContext newUrlContext(boolean isSecure, boolean modelProtected, ServerContext context) throws IOException {
        try {
        	// The cast relies on the pool holding only the AbsoluteResourceUrlContext objects the
        	// instantiator creates.
        	AbsoluteResourceUrlContext ctx = (AbsoluteResourceUrlContext) contextPool.get();
            // Pooled objects keep state from their last use, so reset overwrites the server
            // context and the security default before the context is handed out.
            ctx.reset(context, isSecure);
            return ctx;
        } catch (ObjectInstantiationException e) {
            // Pool failures surface as NlsObjectInstantiationException rather than IOException.
            throw new NlsObjectInstantiationException(e);
        }
    }

    /** Used to pool UrlContext objects. */
    protected final ObjectPool contextPool;

    /**
     * Nested class is used by the object pool to create new UrlContext objects.
     */
    protected class AbsoluteResourceUrlContextInstantiator extends InstantiatorAdapter {

        /**
         * @see com.ibm.wps.util.pool.InstantiatorAdapter#newObject()
         */
        @Override
        public Object newObject() throws IllegalAccessException,
            InstantiationException,
            ExceptionInInitializerError,
            SecurityException {
            // If the pool creates objects while newPool is still running, contextPool is still
            // null here. Such contexts are dropped on dispose instead of being pooled, because
            // dispose checks for null.
            return new AbsoluteResourceUrlContext(contextPool);
        }
    }
}
