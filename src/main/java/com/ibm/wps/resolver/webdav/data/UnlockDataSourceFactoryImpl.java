/*
 * Builds data sinks for webdav unlock requests. newSink maps the incoming URI to its webdav form
 * and creates a new UnlockDataSinkImpl from the stored initialization parameters. It resets the
 * sink with the base URI, the webdav URI, the mime type and a parameter copy extended by
 * addHeaders, then returns the result of the inherited convert. The nested Dependencies type
 * combines the factory's dependencies with the sink parameters, so one object serves both the
 * super constructor and each created sink. URI syntax failures surface as IOExceptions.
 */
package com.ibm.wps.resolver.webdav.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.webdav.Constants;
import com.ibm.portal.resolver.webdav.data.UnlockDataSinkFactory;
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
 * This class creates an unlock source.
 */
public class UnlockDataSourceFactoryImpl extends WebdavDataSourceFactoryImpl implements UnlockDataSinkFactory, Constants {

    /**
     * Initialization parameters for this factory.
     */
    public interface Dependencies extends WebdavDataSourceFactoryImpl.Dependencies, WebdavDataSinkImpl.Parameters {
    }

    /**
     * Copyright.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Co., 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Example Co. 2001, 2009 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Co.";

    /**
     * Logging level.
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * Logger.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(UnlockDataSourceFactoryImpl.class);

    /**
     * Creates an unlock data source factory.
     * 
     * @throws IOException 
     * @throws NamingException 
     */
    public UnlockDataSourceFactoryImpl() throws IOException, NamingException {
        this(new DefaultWebdavDataSourceFactoryParameters());
    }

    /**
     * Creates an unlock data source factory.
     * 
     * @param uuid     Content operations registry dependencies.
     * 
     * @throws IOException 
     */
    public UnlockDataSourceFactoryImpl(ContentOperationsRegistryDependencies uuid) throws IOException {
        this(new DefaultWebdavDataSourceFactoryParameters(uuid));
    }

    /**
     * Creates an unlock data source factory.
     * 
     * @param parameters  Parameters.
     */
    public UnlockDataSourceFactoryImpl(Dependencies parameters) {
        // The same parameters object goes to the base class and into initParams, which newSink
        // later hands to each UnlockDataSinkImpl.
        super(parameters);
        this.initParams = parameters;
    }

    /**
     * Returns the parameters for the resource.
     *  
     * @param aParams  Parameters to queue.
     * @param ctx      Context.
     * 
     * @return Parameters.
     */
    protected final Map<String,String[]> getParameters(Map<String,String[]> aParams, Context ctx) {
        boolean trace = LOGGER.isLogging(LOG_LEVEL);
        if (trace) {
            LOGGER.entry(LOG_LEVEL, "getParameters(aParams, ctx)", new Object[] { aParams });
        }
        // Copying into a new map leaves the caller's map untouched; entries are copied by
        // reference, and a null aParams throws a NullPointerException.
        Map<String,String[]> result = Collections.newHashMap();
        result.putAll(aParams);
        // Unlike the search factory, which asks only for Depth, this leaves the choice of headers
        // to the inherited addHeaders.
        addHeaders(result, ctx);
        if (trace) {
            LOGGER.exit(LOG_LEVEL, "getParameters(aParams, ctx)");
        }
        return result;
    }

    /**
     * Creates an unlock data sink for the given URI.
     */
    public DataSink newSink(URI aUri, String aMimeType, Map<String,String[]> aParams, String aMode, Context ctx) throws IOException {
        boolean trace = LOGGER.isLogging(LOG_LEVEL);
        if (trace) {
            LOGGER.entry(LOG_LEVEL, "newSink(uri, mode, params, mimeType, ctx)", new Object[] { aUri, aMimeType, aParams, aMode });
        }
        DataSink result;
        try {
            URI uri = getWebDavURI(aUri);
            // This is checked only with assertions enabled; a URI syntax error is thrown instead
            // and is wrapped below.
            assert uri != null;
            UnlockDataSinkImpl source = new UnlockDataSinkImpl(initParams);
            // reset precedes convert. The base URI comes from the original parameters, while the
            // sink is given the copy with the added headers.
            source.reset(Helper.getBaseURI(aUri, aParams), uri, aMimeType, getParameters(aParams, ctx), ctx);
            result = convert(aParams, source, ctx);
        }
        catch (URISyntaxException e) {
            // Wrapped so the method throws only IOException types.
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
