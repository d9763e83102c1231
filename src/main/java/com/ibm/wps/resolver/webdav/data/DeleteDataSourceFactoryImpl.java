package com.ibm.wps.resolver.webdav.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DeleteDataSinkFactoryEx;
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
 * Implements the delete data source factory.
 */
public class DeleteDataSourceFactoryImpl extends WebdavDataSourceFactoryImpl implements DeleteDataSinkFactoryEx {
    /** Include copyright statement in the binary. */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Log level: use this in order to change the appropriate logging level for this class. */
    protected static final int LOG_LEVEL = 111;

    /** Use the logger defined in this package. */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(DeleteDataSourceFactoryImpl.class);

    /** Dependency parameters. */
    private final DeleteDataSourceFactoryImpl.Dependencies initParams;

    /** Type of dependencies needed for this implementation. */
    public interface Dependencies extends WebdavDataSourceFactoryImpl.Dependencies, WebdavDataSinkImpl.Parameters {
    }

    /**
     * Instantiates the data source factory with default parameters.
     * 
     * @throws IOException Thrown in case of an error.
     * @throws NamingException Thrown in case of an error.
     */
   
	public DeleteDataSourceFactoryImpl()
            throws IOException, NamingException {
        // Delegates to the dependency constructor with default parameters. The declared
        // IOException and NamingException arise while building those defaults.
        this(new DefaultWebdavDataSourceFactoryParameters());
    }
    
    /**
	 * Instantiates the data source factory from the content operations registry dependencies.
	 * @param deps The content operations registry dependencies.
	 * @throws IOException Thrown in case of an error.
	 */
	public DeleteDataSourceFactoryImpl(ContentOperationsRegistryDependencies deps)
	throws IOException {
		this(new DefaultWebdavDataSourceFactoryParameters(deps));
	}

    /**
     * Constructs a new instance.
     * 
     * @param parameters The dependency parameters.
     */
    public DeleteDataSourceFactoryImpl(DeleteDataSourceFactoryImpl.Dependencies parameters) {
        super(parameters);
        // Kept because the same object also serves as the WebdavDataSinkImpl.Parameters for each
        // delete sink created in newSink.
        this.initParams = parameters;
    }

    /**
     * Derives the parameters for the content-type calculation.
     * 
     * @param parameters The original parameters.
     * @param ctx The context.
     * 
     * @return The new parameters.
     */
    protected final Map<String,String[]>getParameters(Map<String,String[]> parameters, Context ctx) {
        final boolean logInfo = LOGGER.isLogging(LOG_LEVEL);
        if (logInfo) {
            LOGGER.entry(LOG_LEVEL, "getParameters(aParams, ctx)", new Object[] { parameters });
        }
      
        // Copies into a fresh map so that addHeaders never alters the caller's map. The result
        // holds the request parameters plus whatever headers addHeaders derives from ctx.
        final Map<String,String[]> newParameters = Collections.newHashMap();
        newParameters.putAll(parameters);
        addHeaders(newParameters, ctx);

        if (logInfo) {
            LOGGER.exit(LOG_LEVEL, "getParameters(aParams, ctx)");
        }
        return newParameters;
    }

    /** {@inheritDoc} */
    public DataSink newSink(URI aUri, String aBounds, Map<String, String[]> aParams, String aMIME, Context ctx)
            throws IOException {
        final boolean logInfo = LOGGER.isLogging(LOG_LEVEL);
        if (logInfo) {
            LOGGER.entry(LOG_LEVEL, "newSink(uri, mode, params, mimeType, ctx)", new Object[] { aUri, aBounds, aParams, aMIME });
        }

        DataSink newSink;
        try {
            // Maps the incoming URI to its WebDAV form. A malformed URI raises URISyntaxException,
            // which is rethrown below as URISyntaxIOException because this method declares only
            // IOException.
            final URI constraintUri = getWebDavURI(aUri);
            assert constraintUri != null;

            // A new sink is created per call, so state set by reset is never shared between
            // requests.
            final DeleteDataSinkImpl delegate = new DeleteDataSinkImpl(this.initParams);
            // The base URI is derived from the original URI and parameters, while the constraint
            // URI is the WebDAV form. The sink receives the header-enriched copy.
            delegate.reset(Helper.getBaseURI(aUri, aParams), constraintUri, aBounds, getParameters(aParams, ctx), ctx);

            // convert gets the original parameters, not the enriched copy, and decides which sink
            // is returned.
            newSink = convert(aParams, delegate, ctx);
        } catch (URISyntaxException e) {
            throw new URISyntaxIOException(e);
        }

        // The exit trace is skipped whenever an exception leaves the method.
        if (logInfo) {
            LOGGER.exit(LOG_LEVEL, "newSink(uri, mode, params, mimeType, ctx)");
        }
        return newSink;
    }
}
