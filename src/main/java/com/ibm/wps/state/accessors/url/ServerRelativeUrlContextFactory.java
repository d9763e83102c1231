/*
 * Hands out pooled HTTP or HTTPS URL contexts for server-relative URLs. Each call takes an object
 * from the pool matching the secure flag and re-initializes it through reset with the protected
 * flag, the server context and an encoder for that context's URL charset. The pools are either
 * created here from a pool factory, with inner instantiators that build new contexts tied to their
 * pool, or supplied ready-made by the caller.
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

public class ServerRelativeUrlContextFactory implements UrlContextFactory {

    protected static final Logger LOGGER = 
        LogManager.getLogManager().getLogger(ServerRelativeUrlContextFactory.class);

    protected final UrlEncoderFactory encFactory;
    protected final ObjectPool httpContextPool;
    protected final ObjectPool httpsContextPool;

    
    public ServerRelativeUrlContextFactory(final UrlEncoderFactory encFactory, 
        final ObjectPoolFactory ready){
        this.encFactory = encFactory;
        // The instantiators read httpContextPool and httpsContextPool through the outer instance
        // when newObject runs, not when they are created, since these fields are assigned only
        // after newPool returns.
        this.httpContextPool = ready.newPool(new HttpContextInstantiator());
        this.httpsContextPool = ready.newPool(new HttpsContextInstantiator());
    }

    
    /**
     * Lets the caller supply both pools; objects taken from them must be HttpContext and
     * HttpsContext respectively, or the casts in newUrlContext fail.
     */
    public ServerRelativeUrlContextFactory(final UrlEncoderFactory encFactory, 
        final ObjectPool httpContextPool, final ObjectPool httpsContextPool) {
        super();
        this.encFactory = encFactory;
        this.httpContextPool = httpContextPool;
        this.httpsContextPool = httpsContextPool;
    }

    
    protected class HttpContextInstantiator extends InstantiatorAdapter {

        // @see com.ibm.wps.util.pool.InstantiatorAdapter#newObject()
        @Override
        public Object newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            // Each new context is given the pool it belongs to.
            return new HttpContext(
                ServerRelativeUrlContextFactory.this.httpContextPool);
        }

    }


    protected class HttpsContextInstantiator extends InstantiatorAdapter {

        // @see com.ibm.wps.util.pool.InstantiatorAdapter#newObject()
        @Override
        public Object newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            return new HttpsContext(ServerRelativeUrlContextFactory.this.httpsContextPool);
        }

    }

    
    // @see com.ibm.wps.state.phases.UrlContextFactory#newUrlContext(boolean, 
    //                  boolean, com.ibm.portal.state.accessors.url.ServerContext)
    @Override
    public UrlContext newUrlContext(final boolean isSecure, final boolean isProtected, 
            final ServerContext si) throws IOException {
        if (LOGGER.isLogging(112)) {
            Object[] params = {Boolean.valueOf(isSecure), 
                               Boolean.valueOf(isProtected), si};
            LOGGER.entry(112, "newUrlContext", params);
        }

        UrlContextBase uc = null; 

        // The encoder depends only on the server context's charset, so it is looked up once before
        // the pool branch and used by both cases.
        final UrlEncoder encoder = encFactory.getUrlEncoder(si.getURLCharset());

        try {
            if (isSecure) {
                final HttpsContext httpsContext = (HttpsContext) httpsContextPool.get();
                httpsContext.reset(isProtected, si, encoder);
                uc = httpsContext;
            } else {
                final HttpContext httpContext = (HttpContext) httpContextPool.get();
                httpContext.reset(isProtected, si, encoder);
                uc = httpContext;
            }
        } catch (ObjectInstantiationException e) {
            // A pool's failure to create an object is rethrown as the localized
            // NlsObjectInstantiationException.
            throw new NlsObjectInstantiationException(e);
        }

        if (LOGGER.isLogging(112)) 
            LOGGER.exit(112, "newUrlContext", new Object[]{uc});
        
        return uc;
    }
    
}
