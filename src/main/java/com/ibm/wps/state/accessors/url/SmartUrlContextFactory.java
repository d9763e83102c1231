/*
 * Hands out pooled SmartUrlContext objects, each carrying both a relative and a server-relative
 * factory. newUrlContext only records the secure and protected flags and the server context on the
 * pooled object through reset. The real choice happens later in SmartUrlContext.writePrefix, which
 * uses the server factory when a requested secure or protected setting differs from the recorded
 * one and the relative factory otherwise. Disposing the smart context returns it to the same pool.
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

public class SmartUrlContextFactory implements UrlContextFactory  {
    
    private static final Logger LOGGER = 
        LogManager.getLogManager().getLogger(SmartUrlContextFactory.class);

    protected final UrlContextFactory relativeFactory;
    protected final UrlContextFactory serverFactory;
    protected final ObjectPool smartContextPool;

    
    public SmartUrlContextFactory(
            final UrlContextFactory relativeFactory, 
            final UrlContextFactory serverFactory, ObjectPoolFactory factory) {
        super();
        this.relativeFactory = relativeFactory;
        this.serverFactory = serverFactory;
        // The instantiator reads smartContextPool when it builds an object, so each
        // SmartUrlContext gets this pool for its dispose step.
        this.smartContextPool = factory.newPool(new SmartUrlContextInstantiator());
    }

    
    protected class SmartUrlContextInstantiator extends InstantiatorAdapter {

        // @see com.ibm.wps.util.pool.InstantiatorAdapter#newObject()
        @Override
        public Object newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            return new SmartUrlContext(
                    SmartUrlContextFactory.this.relativeFactory, 
                    SmartUrlContextFactory.this.serverFactory,
                    SmartUrlContextFactory.this.smartContextPool);
        }

    }
    
    // @see com.ibm.wps.state.phases.UrlContextFactory#newUrlContext(boolean, 
    //                   boolean, com.ibm.portal.state.accessors.url.ServerContext)
    @Override
    public UrlContext newUrlContext(final boolean isSecure, final boolean isProtected, 
            final ServerContext siGlobal) throws IOException {
        
        try {
            final SmartUrlContext uc = (SmartUrlContext) 
                smartContextPool.get();
            // reset must run on every object taken from the pool, because a recycled context still
            // holds the flags from its previous use.
            uc.reset(isSecure, isProtected, siGlobal);
            return uc;
        } catch (ObjectInstantiationException e) {
            throw new NlsObjectInstantiationException(e);
        }
    
    }
    
    
}
