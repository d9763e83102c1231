package com.ibm.wps.resolver.redirect;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSinkFactoryEx;

import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Data sink factory for redirects. It creates no sinks.
 * 
 * @internal
 */
public class RedirectDataSinkFactory implements DataSinkFactoryEx {
	
	/** The classes copyright mask. */
	@SuppressWarnings("unused")
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, " +
			"and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with Example Corp.";
	
	/** This classes name. */
	private static final String LOG_CLASS = RedirectDataSinkFactory.class.getCanonicalName();
	
	/** The log level for this class. */
	private static final Level LOG_LEVEL = Level.FINER;
	
	/** This classes logger. */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	
	/**
	 * Default constructor.
	 */
	public RedirectDataSinkFactory() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.resolver.data.DataSinkFactoryEx#newSink(java.net.URI, java.lang.String, java.util.Map, java.lang.String, com.ibm.content.operations.registry.api.Context)
	 */	
	public DataSink newSink (URI anURI, String verb, Map<String, String[]> aParams, String aMode, Context aCtx) throws IOException {
		// Always returns null, whatever the arguments. Callers must treat null as meaning no sink
		// exists for a redirect.
		return null;
	} // end of newSink(URI, String, Map, String, Context)
}
