package com.ibm.wps.resolver.webdav.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.webdav.Constants;
import com.ibm.portal.resolver.webdav.data.LockDataSinkFactory;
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
 * Implements the lock data sink factory.
 */
public class LockDataSourceFactoryImpl extends WebdavDataSourceFactoryImpl implements LockDataSinkFactory, Constants {
    /** Include copyright statement in the binary. */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Log level: use this in order to change the appropriate logging level for this class. */
    protected static final int LOG_LEVEL = 111;

    /** Use the logger defined in this package. */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(LockDataSourceFactoryImpl.class);

    /** Dependency parameters. */
    private final LockDataSourceFactoryImpl.Dependencies initParams;
    
	/**
	 * Constructs a new instance.
	 * 
	 * @throws NamingException
	 * @throws IOException
	 */
	
	 
	public LockDataSourceFactoryImpl() throws IOException,NamingException  {
		// Delegates with default parameters; the declared IOException and NamingException come
		// from building them.
		this(new DefaultWebdavDataSourceFactoryParameters());
	}
	
	/**
	 * Constructs a new instance from the content operations registry dependencies.
	 * @param deps The content operations registry dependencies.
	 * @throws IOException
	 */
	public LockDataSourceFactoryImpl(ContentOperationsRegistryDependencies deps)
	throws IOException {
		this(new DefaultWebdavDataSourceFactoryParameters(deps));
	}

    /** Type defining the dependencies for the implementation. */
    public interface Dependencies extends WebdavDataSourceFactoryImpl.Dependencies, WebdavDataSinkImpl.Parameters {
    }

    /**
     * Constructs a new instance.
     * 
     * @param parameters The dependency parameters.
     */
    public LockDataSourceFactoryImpl(Dependencies parameters) {
        super(parameters);
        // Kept because the same object also serves as the WebdavDataSinkImpl.Parameters for each
        // lock sink created in newSink.
        this.initParams = parameters;
    }

    /**
     * Derives the parameters for the content-type calculation.
     * 
     * @param aParams The original parameters.
     * @param ctx The context.
     * @return The new parameters.
     */
    protected final Map<String, String[]> getParameters(Map<String, String[]> aParams, Context ctx) {
        final boolean logInfo = LOGGER.isLogging(LOG_LEVEL);
        if (logInfo) {
            LOGGER.entry(LOG_LEVEL, "getParameters(aParams, ctx)", new Object[] { aParams });
        }

        // Copies into a fresh map so addHeaders never alters the caller's map. The result is the
        // request parameters plus headers taken from ctx.
        final Map<String, String[]> newParams = Collections.newHashMap();
        newParams.putAll(aParams);
        addHeaders(newParams, ctx);
        
        if (logInfo) {
            LOGGER.exit(LOG_LEVEL, "getParameters(aParams, ctx)");
        }
        return newParams;
    }

    /** {@inheritDoc} */
    public DataSink newSink(URI aUri, String aBounds, Map<String,String[]> aParams, String aMIME, Context ctx)
    throws IOException {
        final boolean logInfo = LOGGER.isLogging(LOG_LEVEL);
        if (logInfo) {
            LOGGER.entry(LOG_LEVEL, "newSink(uri, mode, params, mimeType, ctx)", new Object[] { aUri, aBounds, aParams, aMIME });
        }

        DataSink newSink;
        try {
            // A malformed URI raises URISyntaxException, rethrown below as URISyntaxIOException
            // because only IOException is declared.
            final URI constraintUri = getWebDavURI(aUri);
            assert constraintUri != null;
            // A new sink is created per call, so state set by reset is never shared between
            // requests.
            final LockDataSinkImpl delegate = new LockDataSinkImpl(this.initParams);
            // The base URI comes from the original URI, the constraint URI is the WebDAV form, and
            // the sink gets the header-enriched copy.
            delegate.reset(Helper.getBaseURI(aUri, aParams), constraintUri, aBounds, getParameters(aParams, ctx), ctx);

            // convert receives the original parameters, not the enriched copy.
            newSink = convert(aParams, delegate, ctx);
        } catch (URISyntaxException e) {
            throw new URISyntaxIOException(e);
        }

        if (logInfo) {
            // Skipped when an exception leaves the method.
            LOGGER.exit(LOG_LEVEL, "newSink(uri, mode, params, mimeType, ctx)", newSink);
        }
        return newSink;
    }
}
