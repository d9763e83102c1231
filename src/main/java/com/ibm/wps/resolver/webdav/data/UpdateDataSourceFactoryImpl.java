/*
 * Creates data sinks for webdav update requests by delegation rather than by constructing a sink
 * class itself. newSink maps the incoming URI to its webdav form and looks up a webdav data
 * factory for it. It then asks that factory for an update sink using a copy of the parameters
 * extended by addHeaders, and wraps the sink with the inherited convert. When no factory is found
 * it returns null, and each checked failure from the lookup, URI handling or resolution is
 * rethrown as an IOException subtype.
 */
package com.ibm.wps.resolver.webdav.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.UpdateDataSinkFactoryEx;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.exceptions.ServiceNotFoundException;
import com.ibm.portal.resolver.webdav.data.WebDavDataFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.exceptions.ResolutionIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import javax.naming.NamingException;

import org.eclipse.core.runtime.CoreException;

/**
 * Creates an update sink.
 */

public class UpdateDataSourceFactoryImpl extends WebdavDataSourceFactoryImpl implements UpdateDataSinkFactoryEx {

    /**
     * Copyright.
     */

    public static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Co., 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Example Co. 2001, 2009 - All Rights reserved." + 
        " US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Co.";
    

    /**
     * Logging level.
     */

    protected static final int LOG_LEVEL = 111;


    /**
     * Logger.
     */

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(UpdateDataSourceFactoryImpl.class);


    /**
     * Creates an update data source factory.
     * 
     * @throws IOException 
     * @throws NamingException 
     */

    public UpdateDataSourceFactoryImpl() throws IOException, NamingException {
        this(new DefaultWebdavDataSourceFactoryParameters());
    }
    
    
    /**
     * Creates an update data source factory.
     * 
     * @param uuid     Content operations registry dependencies.
     * 
     * @throws IOException 
     */

    public UpdateDataSourceFactoryImpl(ContentOperationsRegistryDependencies uuid) throws IOException {
        this(new DefaultWebdavDataSourceFactoryParameters(uuid));
    }

    
    /**
     * Creates an update data source factory.
     * 
     * @param parameters  Parameters.
     */

    public UpdateDataSourceFactoryImpl(WebdavDataSourceFactoryImpl.Dependencies parameters) {
       // Only the base Dependencies type is needed and no parameters are stored, because the sink
       // comes from the looked-up webdav data factory.
       super(parameters);
    }
    
    /**
     * Returns the parameters for the resource.
     *  
     * @param aParams  Parameters to queue.
     * @param ctx      Context.
     * 
     * @return Parameters.
     */
    protected final Map<String, String[]> getParameters(Map<String, String[]> aParams, Context ctx) {
        boolean trace = LOGGER.isLogging(LOG_LEVEL);
        if (trace) {
            LOGGER.entry(LOG_LEVEL, "getParameters(aParams, ctx)", new Object[] {  aParams });
        }
        // A new map keeps the caller's parameters untouched when headers are added; a null aParams
        // throws a NullPointerException at putAll.
        Map<String, String[]> result = Collections.newHashMap();
        result.putAll(aParams);
        addHeaders(result, ctx);
        if (trace) {
            LOGGER.exit(LOG_LEVEL, "getParameters(aParams, ctx)");
        }
        return result;
    }


    /**
     * Creates an update data sink for the given URI, or returns null if no 
     * webdav data factory is found for it.
     */

    public DataSink newSink(URI aUri, String aMimeType, Map<String, String[]> aParams, String aMode, Context ctx) throws IOException {
        boolean trace = LOGGER.isLogging(LOG_LEVEL);
        if (trace) {
            LOGGER.entry(LOG_LEVEL, "newSink(uri, mode, params, mimeType, ctx)", new Object[] { aUri, aMimeType, aParams, aMode });
        }
        DataSink result;
        try {
            URI uri = getWebDavURI(aUri);
            assert uri != null;
            // Calls in this block can throw ServiceNotFoundException, CoreException or
            // ResolutionException, all caught below; a null return means no factory serves this
            // URI.
            WebDavDataFactory fct = getWebDavDataFactory(uri, ctx);
            if (fct != null) {
                // The factory receives the webdav URI and the augmented parameters, while convert
                // receives the original aParams.
                result = convert(aParams, fct.newUpdateDataSink(uri, aMimeType, getParameters(aParams, ctx), aMode, ctx), ctx);
            } else {
                // A missing factory is not treated as an error: the caller gets null, and only a
                // trace record notes the miss.
                result = null;
                if (trace) {
                    LOGGER.text(LOG_LEVEL, "newSink(uri, mode, params, mimeType, ctx)", "No [{0}] found for uri = [{1}].", new Object[] { WebDavDataFactory.class, uri });
                }
            }
        } catch (ServiceNotFoundException e) {
            // ServiceNotFoundException and CoreException both become LocalizedIOException, keeping
            // the IOException-only signature.
            throw new LocalizedIOException(e);
        } catch (CoreException e) {
            throw new LocalizedIOException(e);
        } catch (URISyntaxException e) {
            // URI syntax and resolution failures get their own IOException wrappers, so callers
            // can still tell them apart by type.
            throw new URISyntaxIOException(e);
        } catch (ResolutionException e) {
            throw new ResolutionIOException(e);
        }
        if (trace) {
            LOGGER.exit(LOG_LEVEL, "newSink(uri, mode, params, mimeType, ctx)", result);
        }
        return result;
    }
}
