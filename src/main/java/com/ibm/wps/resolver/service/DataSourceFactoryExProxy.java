/*
 * Hands out two fixed DataSourceFactoryEx objects that look up the real factory from the injected
 * PocServiceHome each time newSource is called. Because of this, the home can be set or replaced
 * after the factories have been handed out. setPocServiceHome has to be called before any
 * newSource call, because both inner factories read pocHome on every call. getDataSourceFactory
 * chooses between them by the qualifyUrls flag.
 */
package com.ibm.wps.resolver.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.service.PocServiceHome;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

/**
 * Delegates to the data source factories of an injected
 * {@link PocServiceHome}.
 * 
 * @see com.ibm.portal.resolver.service.PocServiceHome
 * @see com.ibm.portal.resolver.data.DataSourceFactoryEx
 */
public class DataSourceFactoryExProxy {

    /**
     * This field is not final. It is injected through setPocServiceHome and read anew on every
     * newSource call.
     */
    private PocServiceHome pocHome;
    
    private final class CachedDataSourceFactoryEx implements DataSourceFactoryEx {

        @Override
        public DataSource newSource(
            URI uri,
            String method,
            Map<String, String[]> headers,
            Context ctx
        )
            throws IOException {
            
            // The delegate is looked up per call with TRUE, so a later home replacement takes
            // effect immediately.
            final DataSourceFactoryEx delegate = pocHome.getDataSourceFactory(Boolean.TRUE);
            return delegate.newSource(uri, method, headers, ctx);
        }
    }
    
    private final class UncachedDataSourceFactoryEx implements DataSourceFactoryEx {
        
        @Override
        public DataSource newSource(
            URI uri,
            String method,
            Map<String, String[]> headers,
            Context ctx
        )
            throws IOException {
            
            // The delegate is looked up the same way, here with FALSE.
            final DataSourceFactoryEx delegate = pocHome.getDataSourceFactory(Boolean.FALSE);
            return delegate.newSource(uri, method, headers, ctx);
        }
    }
    
    private final DataSourceFactoryEx uncachedFct = new UncachedDataSourceFactoryEx();
    private final DataSourceFactoryEx cachedFct = new CachedDataSourceFactoryEx();

    public DataSourceFactoryEx getDataSourceFactory(Boolean qualifyUrls) {
        // A null flag counts as false: null or FALSE returns the factory that asks the home with
        // FALSE, and only TRUE returns the other one.
        return qualifyUrls != null && qualifyUrls.booleanValue() ? cachedFct : uncachedFct;
    }
    
    public void setPocServiceHome(PocServiceHome pocHome) {
        this.pocHome = pocHome;
    }
}
