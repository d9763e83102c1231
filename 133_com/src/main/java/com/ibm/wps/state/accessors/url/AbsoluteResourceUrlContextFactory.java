/*
 * Hands out pooled AbsoluteResourceUrlContext instances as the UrlContext for absolute resource
 * URLs. The constructor creates one pool whose instantiator builds contexts that keep a reference
 * to that same pool, so disposing a context returns it here. newUrlContext takes a context from
 * the pool and resets it with the given server context and security flag before returning it.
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

/**
 * A <code>UrlContextFactory</code> that produces contexts for absolute resource URLs.
 */
public class AbsoluteResourceUrlContextFactory implements UrlContextFactory {

    /** Logging support. */
    private static final Logger LOGGER = LogManager.getLogManager()
            .getLogger(RelativeResourceUrlContextFactory.class);

    /**
     * Shared by every context this factory creates; instances travel out through newUrlContext and
     * come back through their own dispose.
     */
    protected final ObjectPool contextPool;

    public AbsoluteResourceUrlContextFactory(final ObjectPoolFactory poolFactory) {
        this.contextPool = poolFactory.newPool(new AbsoluteResourceUrlContextInstantiator());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.phases.UrlContextFactory#newUrlContext(boolean, boolean, ServerContext)
     */
    public UrlContext newUrlContext(final boolean isSecure, final boolean isProtected,
            final ServerContext sctx) throws IOException {

        try {
            final AbsoluteResourceUrlContext context = (AbsoluteResourceUrlContext) contextPool
                    .get();
            // isProtected is not used here; this context type always reports unprotected through
            // getProtected. reset overwrites any server context left from an earlier use of a
            // pooled instance.
            context.reset(sctx, isSecure);
            return context;
        } catch (ObjectInstantiationException e) {
            // A pool that fails to build a new instance is reported as the NLS form of the
            // instantiation exception, wrapping the original cause.
            throw new NlsObjectInstantiationException(e);
        }

    }

    /**
     * Creates instances of {@link AbsoluteResourceUrlContext}s.
     * 
     */
    protected class AbsoluteResourceUrlContextInstantiator extends InstantiatorAdapter {

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.wps.util.pool.InstantiatorAdapter#newObject()
         */
        public Object newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            // Reads the enclosing factory's contextPool, so each new context is tied to this
            // factory's pool and its dispose puts it back there.
            return new AbsoluteResourceUrlContext(contextPool);
        }
    }

}
