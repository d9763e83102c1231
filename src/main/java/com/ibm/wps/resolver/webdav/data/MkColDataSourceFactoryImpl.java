package com.ibm.wps.resolver.webdav.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.webdav.Constants;
import com.ibm.portal.resolver.webdav.data.MkColDataSinkFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.webdav.helper.Helper;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import javax.naming.NamingException;

/**
 * Implements the mkcol data sink factory.
 */
public class MkColDataSourceFactoryImpl extends WebdavDataSourceFactoryImpl implements MkColDataSinkFactory, Constants {
    /** Include copyright statement in the binary. */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Log level: use this in order to change the appropriate logging level for this class. */
    protected static final int LOG_LEVEL = 111;

    /** Use the logger defined in this package. */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(MkColDataSourceFactoryImpl.class);

    /** Dependency parameters. */
    private final MkColDataSourceFactoryImpl.Dependencies initParams;
    
	/**
	 * Constructs a new instance.
	 * 
	 * @throws NamingException
	 * @throws IOException
	 */
	
	 
	public MkColDataSourceFactoryImpl() throws IOException,NamingException  {
		// Delegates with default parameters; both declared exceptions come from building them.
		this(new DefaultWebdavDataSourceFactoryParameters());
	}
	
	/**
	 * Constructs a new instance from the content operations registry dependencies.
	 * @param deps The content operations registry dependencies.
	 * @throws IOException
	 */
	public MkColDataSourceFactoryImpl(ContentOperationsRegistryDependencies deps)
	throws IOException {
		this(new DefaultWebdavDataSourceFactoryParameters(deps));
	}

    /** Interface type declaring the dependencies. */
    public interface Dependencies extends WebdavDataSourceFactoryImpl.Dependencies, WebdavDataSinkImpl.Parameters {
    }

    /**
     * Constructs a new instance.
     * 
     * @param parameters The dependency parameters.
     */
    public MkColDataSourceFactoryImpl(MkColDataSourceFactoryImpl.Dependencies parameters) {
        super(parameters);
        // Kept because the same object also serves as the WebdavDataSinkImpl.Parameters for each
        // mkcol sink created in newSink.
        this.initParams = parameters;
    }

    /** {@inheritDoc} */
    public DataSink newSink(URI aUri, String aBounds, Map<String, String[]> aParams, String aMIME, Context ctx) throws IOException {
        final boolean logInfo = LOGGER.isLogging(LOG_LEVEL);
        if (logInfo) {
            LOGGER.entry(LOG_LEVEL, "newSink(uri, mode, params, mimeType, ctx)", new Object[] { aUri, aBounds, aParams, aMIME });
        }

        DataSink result;
        try {
            // A malformed URI raises URISyntaxException, which is rethrown below as
            // URISyntaxIOException because only IOException is declared.
            final URI constraintUri = getWebDavURI(aUri);
            assert constraintUri != null;
            // A new sink is created per call, so state set by reset is never shared between
            // requests.
            final MkColDataSinkImpl delegate = new MkColDataSinkImpl(this.initParams);
            // Unlike the lock and delete factories, the request parameters go to the sink as
            // given, with no headers merged from ctx.
            delegate.reset(Helper.getBaseURI(aUri, aParams), constraintUri, aBounds, aParams, ctx);

            // convert decides which sink object is actually returned.
            result = convert(aParams, delegate, ctx);
        } catch (URISyntaxException e) {
            throw new URISyntaxIOException(e);
        }

        // Skipped when an exception leaves the method.
        if (logInfo) {
            LOGGER.exit(LOG_LEVEL, "newSink(uri, mode, params, mimeType, ctx)", result);
        }
        return result;
    }
}
