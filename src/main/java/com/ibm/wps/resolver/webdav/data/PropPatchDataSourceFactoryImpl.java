package com.ibm.wps.resolver.webdav.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.webdav.Constants;
import com.ibm.portal.resolver.webdav.data.PropPatchDataSinkFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.webdav.helper.Helper;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import javax.naming.NamingException;

/**
 * This class creates a PROPPATCH source.  It sets the Depth header.
 */

public class PropPatchDataSourceFactoryImpl extends WebdavDataSourceFactoryImpl implements PropPatchDataSinkFactory, Constants {

    /**
     * Initialization parameters for this factory.
     */
    public interface Dependencies extends WebdavDataSourceFactoryImpl.Dependencies, WebdavDataSinkImpl.Parameters {
    }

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

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(PropPatchDataSourceFactoryImpl.class);


    /**
     * Creates a PROPPATCH data source factory.
     * 
     * @throws IOException 
     * @throws NamingException 
     */

    public PropPatchDataSourceFactoryImpl() throws IOException, NamingException {
        // Builds the default factory parameters; any IOException or NamingException raised while
        // building them reaches the caller unchanged.
        this(new DefaultWebdavDataSourceFactoryParameters());
    }

    /**
     * Creates a PROPPATCH data source factory.
     * 
     * @param uuid     Content operations registry dependencies.
     * 
     * @throws IOException 
     */

    public PropPatchDataSourceFactoryImpl(ContentOperationsRegistryDependencies uuid) throws IOException {
        // Builds the factory parameters from the given content operations registry dependencies.
        this(new DefaultWebdavDataSourceFactoryParameters(uuid));
    }

    /**
     * Creates a PROPPATCH data source factory.
     * 
     * @param parameters  Parameters.
     */

    public PropPatchDataSourceFactoryImpl(Dependencies parameters) {
        super(parameters);
        // Kept under the narrower Dependencies type because every sink made in newSink takes these
        // values as WebdavDataSinkImpl.Parameters.
        this.initParams = parameters;
    }

    
    /**
     * Returns the parameters for the resource.  The "Depth" header 
     * is added.
     *  
     * @param aParams  Parameters to queue.
     * @param ctx      Context.
     * 
     * @return Parameters.
     */

    protected final Map<String, String[]> getParameters(Map<String, String[]> aParams, Context ctx) {
        boolean trace = LOGGER.isLogging(LOG_LEVEL);
        if (trace) {
            LOGGER.entry(LOG_LEVEL, "getParameters(aParams, ctx)", new Object[] { aParams });
        }
        // Works on a copy so that adding the Depth header never changes the caller's map; aParams
        // must not be null, because putAll rejects null.
        Map<String,String[]> result = Collections.newHashMap();
        result.putAll(aParams);
        // Runs after putAll, so whatever addHeader writes for Depth cannot be overwritten by the
        // caller's entries.
        addHeader(result, "Depth", ctx);
        if (trace) {
            LOGGER.exit(LOG_LEVEL, "getParameters(aParams, ctx)");
        }
        return result;
    }

    
    /**
     * Creates a PROPPATCH data sink for the given URI.
     */

    public DataSink newSink(URI aUri, String aMimeType, Map<String, String[]> aParams, String aMode, Context ctx) throws IOException {
        boolean trace = LOGGER.isLogging(LOG_LEVEL);
        if (trace) {
            LOGGER.entry(LOG_LEVEL, "newSink(uri, mode, params, mimeType, ctx)", new Object[] { aUri, aMimeType, aParams, aMode });
        }
        DataSink result;
        try {
            // A malformed URI raises URISyntaxException here, which is wrapped below because this
            // method may only throw IOException.
            URI uri = getWebDavURI(aUri);
            assert uri != null;
            // A new sink is built on every call, so no sink state is shared between requests.
            PropPatchDataSinkImpl source = new PropPatchDataSinkImpl(initParams);
            // The base URI is taken from the original aUri, while the sink's target is the
            // converted webdav URI; the sink gets the copy that carries Depth.
            source.reset(Helper.getBaseURI(aUri, aParams), uri, aMimeType, getParameters(aParams, ctx), ctx);
            // convert receives the caller's original aParams, not the copy that carries Depth.
            result = convert(aParams, source, ctx);
        } catch (URISyntaxException e) {
            throw new URISyntaxIOException(e);
        }
        if (trace) {
            LOGGER.exit(LOG_LEVEL, "newSink(uri, mode, params, mimeType, ctx)", result);
        }
        return result;
    }


    /**
     * Initialization parameters.
     */

    private final Dependencies initParams;
}
