/*
 * Hands out pooled RelativeUrlContext objects, each reset to wrap a context built by a fallback
 * factory plus a URL encoder chosen from the server context's URL charset. The constructor creates
 * the pool with an inner instantiator, and that instantiator gives every new context a reference
 * to the same pool. Pool instantiation failures leave newUrlContext as
 * NlsObjectInstantiationException.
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

public class RelativeUrlContextFactory implements UrlContextFactory {
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(RelativeUrlContextFactory.class);
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    protected final UrlEncoderFactory encFactory;
    protected final UrlContextFactory fallbackFactory;
    /**
     * Created once in the constructor from the given pool factory; each object it makes holds a
     * reference back to this pool.
     */
    protected final ObjectPool contextPool;

    public RelativeUrlContextFactory(UrlContextFactory fallbackFactory, UrlEncoderFactory encFactory, ObjectPoolFactory factory) {
        this.encFactory = encFactory;
        this.fallbackFactory = fallbackFactory;
        this.contextPool = factory.newPool(new RelativeUrlContextInstantiator());
    }

    public UrlContext newUrlContext(boolean secure, boolean _protected, ServerContext serverContext) throws IOException {
        try {
            final RelativeUrlContext ret = (RelativeUrlContext)this.contextPool.get();
            // A fresh fallback context is built on every call with the same secure and protected
            // flags, and the encoder is looked up per call from the server context's charset, so
            // serverContext must not be null.
            ret.reset(this.fallbackFactory.newUrlContext(secure, _protected, serverContext),
                    secure, _protected, this.encFactory.getUrlEncoder(serverContext.getURLCharset()));
            return ret;
        } catch (ObjectInstantiationException oine) {
            // Only pool failures are wrapped here; an IOException from the fallback factory passes
            // through unchanged.
            throw new NlsObjectInstantiationException(oine);
        }
    }

    protected class RelativeUrlContextInstantiator extends InstantiatorAdapter {
        public Object newObject()
            throws IllegalAccessException,
                   InstantiationException,
                   ExceptionInInitializerError,
                   SecurityException {
            // Passes the enclosing factory's pool field, not a new pool.
            return new RelativeUrlContext(RelativeUrlContextFactory.this.contextPool);
        }
    }
}
