/*
 * Builds data sinks for WebDAV MOVE requests. Each newSink call turns the request URI into a
 * WebDAV URI and creates a fresh MoveDataSinkImpl from the dependencies stored at construction. It
 * resets that sink with the request URI, the WebDAV URI, the mode and parameters gathered through
 * a WebdavURIResolverImpl and the context, then hands it to the inherited convert. All three
 * constructors end in the one taking Dependencies. That one object configures the superclass and
 * also serves as the Parameters of every sink created, because Dependencies extends both
 * interfaces. A URISyntaxException leaves as URISyntaxIOException, so callers only ever deal with
 * IOException.
 */
package com.ibm.wps.resolver.webdav.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.webdav.Constants;
import com.ibm.portal.resolver.webdav.data.MoveDataSinkFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.webdav.helper.WebdavURIResolverImpl;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import javax.naming.NamingException;

/**
 * Default implementation for a {@link MoveDataSinkFactory}.
 * 
 */
public class MoveDataSourceFactoryImpl extends TargetDataSourceFactoryImpl implements MoveDataSinkFactory, Constants {
	// --------------------------------------------------------------- Constants
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected final static int LOG_LEVEL = 111;
	protected final static Logger LOGGER = LogManager.getLogManager().getLogger(MoveDataSourceFactoryImpl.class);

	// ---------------------------------------------------------- Inner Classes
	public interface Dependencies extends WebdavDataSourceFactoryImpl.Dependencies, WebdavDataSinkImpl.Parameters {

	}

	// ---------------------------------------------------------- Private State
	private final Dependencies initParams;

	// ------------------------------------------------------------ Constructors
	/**
	 * C'tor. Instantiates the implementation with the default webdav resolver
	 * dependencies.
	 * 
	 * @throws NamingException
	 * @throws IOException
	 *             thrown if the configuration failed.
	 */
	public MoveDataSourceFactoryImpl() throws IOException, NamingException {
		// Building the default parameters is what can throw the IOException or NamingException
		// declared here.
		this(new DefaultWebdavDataSourceFactoryParameters());
	}

	/**
	 * C'tor. Instantiates the implementation from the specified resolver
	 * dependencies and the default webdav resolver dependencies.
	 * 
	 * @param aDependencies
	 *            ContentOperationResolver dependencies.
	 * @throws IOException
	 *             thrown if the configuration for the webdav resolver
	 *             dependencies failed.
	 */
	public MoveDataSourceFactoryImpl(ContentOperationsRegistryDependencies aDependencies) throws IOException {
		// The registry dependencies are wrapped into the default WebDAV parameters, so only
		// configuration failures surface as IOException.
		this(new DefaultWebdavDataSourceFactoryParameters(aDependencies));
	}

	/**
	 * C'tor.
	 * 
	 * @param aDependencies
	 *            dependencies for this implementation.
	 */
	public MoveDataSourceFactoryImpl(Dependencies aDependencies) {
		super(aDependencies);

		// The same reference that configured the superclass is kept for building sinks, so factory
		// and sinks share one configuration.
		initParams = aDependencies;
	}

	// ------------------------------------------------------ DataSinkFactory API

	/** {@inheritDoc} */
	public DataSink newSink(URI aRequestURI, String aMode, Map<String, String[]> aParameters, String aMimeType, Context aContext) throws IOException {
		// The level is checked once so that the entry and exit traces of a call are both written
		// or both skipped.
		boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entry(LOG_LEVEL, "newSink(uri, mode, params, mimeType, ctx)", new Object[] { aRequestURI, aMode, MapHelper.toString(aParameters),
					aMimeType, aContext.getClass() });
		}

		DataSink result = null;

		try {
			URI davURI = getWebDavURI(aRequestURI);
			// Checked only when assertions are enabled; otherwise a null URI flows into reset
			// unchecked.
			assert davURI != null;

			WebdavURIResolverImpl uriResolver = new WebdavURIResolverImpl(aRequestURI);

			// A new sink is created for each call, so no sink state is shared between requests.
			MoveDataSinkImpl sink = new MoveDataSinkImpl(initParams);
			// The first URI argument is the original request URI and the second the WebDAV form
			// derived from it; the parameters come from the URI resolver and the context, not from
			// aParameters alone.
			sink.reset(aRequestURI, davURI, aMode, getParameters(uriResolver, aParameters, aContext), aContext);

			// convert receives the caller's raw parameter map, not the map that was passed into
			// reset.
			result = convert(aParameters, sink, aContext);

		} catch (URISyntaxException use) {
			// The checked syntax error is wrapped so the method can keep its IOException-only
			// signature.
			throw new URISyntaxIOException(use);
		}

		if (bIsLogging) {
			LOGGER.exit(LOG_LEVEL, "newSink(uri, mode, params, mimeType, ctx)", result);
		}

		return result;

	}
}
