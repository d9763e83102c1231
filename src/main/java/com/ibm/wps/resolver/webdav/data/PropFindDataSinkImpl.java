/*
 * Serves WebDAV PROPFIND requests on resources other than the root collection. The single hook
 * asks the supplied factory for a PROPFIND data source, passing the request parameters through the
 * inherited getParameters and the other arguments unchanged. When the logger is enabled at the
 * class's level, the call is traced with its inputs and the resulting data source.
 */
package com.ibm.wps.resolver.webdav.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.webdav.data.WebDavDataFactory;
import com.ibm.portal.resolver.webdav.data.WebdavDataSource;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.helper.MapHelper;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * Implementation of a {@link DataSink} for WebDAV
 * <i>PROPFIND</i> requests.
 */
public class PropFindDataSinkImpl extends WebdavDataSinkImpl {
    // --------------------------------------------------------------- Constants
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(PropFindDataSinkImpl.class);
    protected static final int LOG_LEVEL = 111;

    // ------------------------------------------------------------ Constructors
    public PropFindDataSinkImpl(Parameters aParameters) {
	// The superclass holds the parameters; nothing else is stored here.
	super(aParameters);
    }

    // --------------------------------------------------- WebdavDataSinkImpl API
    protected WebdavDataSource newWebdavDataSource(URI aUri, String aMode, Map<String, String[]> aParams, String aMimeType,
	    Context aContext, WebDavDataFactory aFct) throws IOException, SAXException, ResolutionException {
	// With assertions disabled, a null factory is only noticed when the factory call below fails.
	assert aFct != null;

	// One check drives both the entry and exit traces so they stay paired.
	boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);
	if (bIsLogging) {
	    LOGGER.entry(LOG_LEVEL, "newWebdavDataSource(uri, mode, params, mimeType, ctx, fct)", new Object[] { aUri,
		    aMode, MapHelper.toString(aParams), aMimeType });
	}

	// The map is passed through the inherited getParameters before it reaches the factory; the
	// original map is the one logged above.
	WebdavDataSource ds = aFct.newPropFindDataSource(aUri, aMode, getParameters(aParams), aMimeType, aContext);

	if (bIsLogging) {
	    // The exit trace records the data source returned, so a failure in the factory call leaves
	    // an entry without a matching exit.
	    LOGGER.exit(LOG_LEVEL, "newWebdavDataSource(uri, mode, params, mimeType, ctx, fct)", ds);
	}

	return ds;
    }
}
