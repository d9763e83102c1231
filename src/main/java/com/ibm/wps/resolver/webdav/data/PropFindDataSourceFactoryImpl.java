/*
 * Builds data sinks for WebDAV PROPFIND requests and picks one of two sink types depending on
 * whether the request URI names the WebDAV root. For the root, it reads the Depth header and the
 * full servlet request URL into a PropFindRootDataSinkImpl; that sink accepts only depth "0" and
 * otherwise throws UnsupportedOperationException, which passes through newSink uncaught. For any
 * other URI, it computes a base URI, resets a PropFindDataSinkImpl with it and with parameters to
 * which the Depth header has been added. Both kinds of sink then go through the inherited convert.
 * Dependencies joins three interfaces, so the one object kept at construction configures the
 * factory and both sink types.
 */
package com.ibm.wps.resolver.webdav.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.webdav.Constants;
import com.ibm.portal.resolver.webdav.data.PropFindDataSinkFactory;
import com.ibm.portal.resolver.webdav.data.WebdavURI;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.utils.ResolverHelper;
import com.ibm.wps.resolver.webdav.helper.Helper;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;

/**
 * Implementation of a {@link PropFindDataSinkFactory} interface.
 * 
 */
public class PropFindDataSourceFactoryImpl extends WebdavDataSourceFactoryImpl implements PropFindDataSinkFactory,
	Constants {
    // ---------------------------------------------------------- Inner Classes
    public static interface Dependencies extends WebdavDataSourceFactoryImpl.Dependencies,
	    WebdavDataSinkImpl.Parameters, PropFindRootDataSinkImpl.Dependencies {

    }

    // --------------------------------------------------------------- Constants
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Tracing here goes through java.util.logging at FINER with this class name, unlike the logger
     * used by the MOVE and PROPPATCH classes.
     */
    private static final String LOG_CLASS = PropFindDataSourceFactoryImpl.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);

    // ---------------------------------------------------------- Private State
    private final PropFindDataSourceFactoryImpl.Dependencies initParams;

    // ------------------------------------------------------------ Constructors
    /**
     * C'tor. Instantiates the implementation with the default webdav resolver
     * dependencies.
     * 
     * @throws NamingException
     * @throws IOException
     *             thrown if the configuration failed.
     */
    public PropFindDataSourceFactoryImpl() throws IOException, NamingException {
	this(new DefaultWebdavDataSourceFactoryParameters());
    }

    /**
     * C'tor . Instantiates the implementation from the specified resolver
     * dependencies and the default webdav resolver dependencies.
     * 
     * @param aInitParams
     *            ContentOperationResolver dependencies.
     * @throws IOException
     *             thrown if the configuration for the webdav resolver
     *             dependencies failed.
     */
    public PropFindDataSourceFactoryImpl(ContentOperationsRegistryDependencies aInitParams) throws IOException {
	this(new DefaultWebdavDataSourceFactoryParameters(aInitParams));
    }

    /**
     * C'tor.
     * 
     * @param params
     *            ContentOperationResolver dependencies.
     */
    public PropFindDataSourceFactoryImpl(PropFindDataSourceFactoryImpl.Dependencies params) {
	super(params);

	// Kept so every sink this factory creates, root or not, uses the same dependencies as the
	// factory.
	initParams = params;
    }

    // --------------------------------------------------------- WebdavDataSink
    // Factory Implementation
    /** {@inheritDoc} */
    protected final Map<String, String[]> getParameters(Map<String, String[]> aParams, Context aContext) {
	// Tracing this method also calls aContext.getClass(), so the context must be non-null when
	// FINER is enabled.
	boolean bIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
	if (bIsLoggable) {
	    LOGGER.entering(LOG_CLASS, "getParameters(aParams, ctx)", new Object[] { aParams, aContext.getClass() });
	}

	// The caller's map is copied first, so adding the header below never changes the map passed
	// in.
	Map result = Collections.newHashMap();
	result.putAll(aParams);

	// addHeader receives the copy, so the Depth value from the context sits next to the request
	// parameters in the map given to the non-root sink.
	addHeader(result, "Depth", aContext);

	if (bIsLoggable) {
	    LOGGER.exiting(LOG_CLASS, "getParameters(aParams, ctx)");
	}

	return result;
    }

    // --------------------------------------------------------------- Factory
    /** {@inheritDoc} */
    public DataSink newSink(URI aRequestURI, String aMode, Map<String, String[]> aParameters, String aMimeType,
	    Context aContext) throws IOException {
	// Both preconditions are enforced only with assertions enabled; the root test below
	// dereferences the request URI regardless.
	assert aContext != null;
	assert aRequestURI != null;

	boolean bIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
	if (bIsLoggable) {
	    LOGGER.entering(LOG_CLASS, "newSink(uri, mode, params, mimeType, ctx)", new Object[] { aRequestURI, aMode,
		    MapHelper.toString(aParameters), aMimeType, aContext.getClass() });
	}

	DataSink result = null;

	try {
	    // This wrapper is used only to decide the branch; the non-root branch derives its own
	    // WebDAV URI separately.
	    WebdavURI davURI = new WebdavURI(aRequestURI);

	    if (davURI.isRoot()) {
		// The servlet request is needed only in the root branch, where its full URL is handed to
		// the sink.
		HttpServletRequest request = ResolverHelper.getHttpServletRequest(aContext);
		assert request != null;

		// Any value other than "0", including no value at all, makes the root sink's reset throw
		// UnsupportedOperationException. For example, "1" or "infinity" both fail there.
		String depth = getHeader("Depth", aContext);

		PropFindRootDataSinkImpl sink = new PropFindRootDataSinkImpl(initParams);
		// The root sink receives aParameters as given; the Depth-augmented map from getParameters
		// is used only in the other branch.
		sink.reset(request.getRequestURL().toString(), depth, aRequestURI, aParameters);

		result = convert(aParameters, sink, aContext);

	    } else {
		// Unlike the root check above, this conversion can throw URISyntaxException, which is
		// caught below.
		URI davURI2 = getWebDavURI(aRequestURI);

		assert davURI2 != null;

		PropFindDataSinkImpl sink = new PropFindDataSinkImpl(initParams);

		// The base URI is built in two steps, and the second step starts from the result of the
		// first, so their order matters. First it is derived from the request URI and parameters,
		// then adjusted according to whether the WebDAV URI is a collection.
		URI baseURI = Helper.getBaseURI(aRequestURI, aParameters);
		baseURI = Helper.getBaseURI(baseURI, Helper.isCollection(davURI2));

		assert baseURI != null;

		if (bIsLoggable)
		    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newSink(uri, mode, params, mimeType, ctx)",
			    "DavURI [{0}], baseURI [{1}].", new Object[] { davURI2, baseURI });

		// This sink is reset with the computed base URI, not the raw request URI, and with the
		// copied parameter map that includes Depth.
		sink.reset(baseURI, davURI2, aMode, getParameters(aParameters, aContext), aContext);

		result = convert(aParameters, sink, aContext);
	    }
	} catch (URISyntaxException e) {
	    // Both checked exceptions are wrapped into IOException subclasses to match the declared
	    // signature.
	    throw new URISyntaxIOException(e);
	} catch (SAXException e) {
	    throw new SAXIOException(e);
	}

	if (bIsLoggable) {
	    LOGGER.exiting(LOG_CLASS, "newSink(uri, mode, params, mimeType, ctx)");
	}

	return result;
    }
}
