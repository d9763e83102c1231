/*
 * Serves WebDAV MOVE requests. It keeps all sink behaviour of WebdavDataSinkImpl and supplies only
 * the hook that picks the data source: the factory passed in by the superclass builds a move data
 * source from the target URI, mode, MIME type and context, together with the request parameters
 * after the inherited getParameters has processed them.
 */
package com.ibm.wps.resolver.webdav.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.webdav.data.WebDavDataFactory;
import com.ibm.portal.resolver.webdav.data.WebdavDataSource;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * Implementation of a {@link DataSink} for WebDAV
 * <i>MOVE</i> requests.
 */
public class MoveDataSinkImpl extends WebdavDataSinkImpl {
	// --------------------------------------------------------------- Constants
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected final static Logger LOGGER = LogManager.getLogManager().getLogger(MoveDataSinkImpl.class);
	protected final static int LOG_LEVEL = 111;

	// ------------------------------------------------------------ Constructors
	/** C'tor. */
	public MoveDataSinkImpl(Parameters aParameters) {
		// The Parameters object goes unchanged to the superclass, which owns it; this class keeps
		// no state of its own.
		super(aParameters);
	}

	// --------------------------------------------------- WebdavDataSinkImpl API
	/** {@inheritDoc} */
	protected WebdavDataSource newWebdavDataSource(URI aTargetURI, String aMode, Map<String, String[]> aParameters, String aMimeType, Context aContext, WebDavDataFactory aFactory) throws IOException, SAXException, ResolutionException {
		// Only the parameter map passes through the inherited getParameters before it goes to the
		// factory; URI, mode, MIME type and context are forwarded as received.
		return aFactory.newMoveDataSource(aTargetURI, aMode, getParameters(aParameters), aMimeType, aContext);
	}
}
