/*
 * Hands out pooled resource URL contexts that write paths relative to the server context path.
 * Unlike the other factories it keeps no encoder factory. newUrlContext takes a context from the
 * pool and binds only the server context, ignoring the secure and protected flags. The pool's
 * instantiator passes the pool to each new context so that dispose can return it.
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

public class RelativeResourceUrlContextFactory implements UrlContextFactory {
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(RelativeResourceUrlContextFactory.class);
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44,"
            + " (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government "
            + "Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Vendor.";

    protected final ObjectPool contextPool;

    public RelativeResourceUrlContextFactory(ObjectPoolFactory aPoolFactory) {
        contextPool = aPoolFactory.newPool(new RelativeResourceUrlContextInstantiator());
    }

    /**
     * Returns the URL context for the specified server context.
     */
    public UrlContext newUrlContext(boolean isSecure, boolean isProtected, ServerContext serverCtx) throws IOException {
        try {
            // The raw pool returns Object, so the cast relies on this pool being filled by the
            // instantiator below.
            RelativeResourceUrlContext urlCtx = (RelativeResourceUrlContext) contextPool.get();
            urlCtx.reset(serverCtx);
            return urlCtx;
        } catch (ObjectInstantiationException cOIEx) {
            // Pool instantiation failures are rethrown as the NLS exception type.
            throw new NlsObjectInstantiationException(cOIEx);
        }
    }

    protected class RelativeResourceUrlContextInstantiator extends InstantiatorAdapter {
        public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
            return new RelativeResourceUrlContext(contextPool);
        }
    }
}
