/*
 * Handles PROPFIND on the WebDAV root collection. reset stores the request URL, URI and
 * parameters, but only when the Depth header is "0"; any other value throws. parse ignores the
 * incoming XML body; it logs only the Source class and MIME type. It then returns a new
 * PropFindRootDataSourceImpl built from the same dependencies and reset with the stored URL and
 * URI. Until reset has succeeded, getURI, getParameters and parse work with null fields, and
 * dispose sets them back to null.
 */
package com.ibm.wps.resolver.webdav.data;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.XmlDataSink;
import com.ibm.portal.resolver.webdav.Constants;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Implementation of a {@link DataSink} for WebDAV <i>PROPFIND</i> requests
 * which target the root collection.
 * 
 */
public class PropFindRootDataSinkImpl extends AbstractDataSinkImpl implements XmlDataSink, Constants {
    // ---------------------------------------------------------- Inner Classes
    public static interface Dependencies extends PropFindRootDataSourceImpl.Dependencies {

    }

    // --------------------------------------------------------------- Constants
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Logging uses java.util.logging at FINER under this class name.
     */
    private static final String LOG_CLASS = PropFindRootDataSinkImpl.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);

    // ----------------------------------------------------------- Private State
    private final Dependencies dependencies;
    /**
     * requestURL, uri and params are assigned only by a successful reset and cleared by dispose.
     */
    private String requestURL;
    private URI uri;
    private Map<String, String[]> params;

    // -- optimization use cached isLoggable() values for FINER log level
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    // ------------------------------------------------------------ Constructors
    public PropFindRootDataSinkImpl(Dependencies aDependencies) throws SAXException {
	// The dependencies are kept only to build the data source in parse.
	dependencies = aDependencies;
    }

    // --------------------------------------------------- DefaultDataSink Hooks
    /**
     * {@inheritDoc}
     */
    public void dispose() {
	// The cached flag reflects the level at construction or at the last reset, not necessarily the
	// current level.
	if (bIsLogging) {
	    LOGGER.entering(LOG_CLASS, "dispose()");
	}

	// The fields are cleared before the superclass disposes itself, so a sink reused afterwards
	// reports null until reset again.
	requestURL = null;
	uri = null;
	params = null;

	// invoke the super class.
	super.dispose();

	if (bIsLogging) {
	    LOGGER.exiting(LOG_CLASS, "dispose()");
	}
    }

    // --------------------------------------------------------------- DebugBase
    // Hooks
    /**
     * {@inheritDoc}
     */
    public XMLReader getDumpReader(Map aConfig) {
	// The anonymous dump reader writes the three reset fields, read through the outer instance at
	// dump time.
	return new DebugParserBase(this, aConfig) {
	    public void dump(Object aObj) throws SAXException, IOException {
		dumpObject("requestURL", PropFindRootDataSinkImpl.this.requestURL);
		dumpObject("uri", PropFindRootDataSinkImpl.this.uri);
		dumpObject("params", PropFindRootDataSinkImpl.this.params);
	    }
	};
    }

    // ---------------------------------------------------- WebdavDataSink API
    /**
     * {@inheritDoc}
     */
    public Map<String, String[]> getParameters() {
	// Returns the very map reset received, not a copy, so changes made through it affect this
	// sink.
	return params;
    }

    /**
     * {@inheritDoc}
     */
    public URI getURI() {
	// Null until a reset with depth "0" has succeeded.
	return uri;
    }

    // ------------------------------------------------------- XmlDataSink API
    /** {@inheritDoc} */
    public DataSource parse(Source aData, String aMimeType) throws TransformerException, SAXException, IOException {
	// The Source is used only for logging; its content never reaches the result.
	if (bIsLogging) {
	    LOGGER.entering(LOG_CLASS, "parse(src, mimeType)", new Object[] { aData.getClass(), aMimeType });
	}

	// Each parse yields a new data source; the stored parameters are not passed on to it.
	PropFindRootDataSourceImpl result = new PropFindRootDataSourceImpl(dependencies);
	// The data source receives the request URL and the URI, not the parameters.
	result.reset(requestURL, uri);

	if (bIsLogging) {
	    LOGGER.exiting(LOG_CLASS, "parse(src, mimeType)", result.getClass());
	}

	return result;
    }

    // -------------------------------------------------------------- Instance
    /**
     * (Re)Configure this DataSink instance for processing a WebDAV PROPFIND
     * 
     * @param aRequestURL
     *            Request URL as String
     * @param aDepthHeader
     *            Value of the "Depth" header; only <i>0</i> is supported.
     * @param aUri
     *            URI used to request the collection.
     */
    public void reset(String aRequestURL, String aDepthHeader, URI aUri, Map<String, String[]> aParams) {
	// With assertions disabled a null URL is accepted and only fails later, when the data source
	// uses it.
	assert aRequestURL != null;

	// Refreshing the cached flag lets a logging level change since construction take effect for
	// this and later calls.
	bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	if (bIsLogging) {
	    LOGGER.entering(LOG_CLASS, "reset(aRequestURL, aDepthHeader, aUri)", new Object[] { aRequestURL,
		    aDepthHeader, aUri });
	}

	// Comparing from the literal side avoids a NullPointerException when the header is missing.
	// For example, "0" stores the values, while null, "1" or "infinity" throw.
	if ("0".equals(aDepthHeader)) {
	    requestURL = aRequestURL;
	    uri = aUri;
	    params = aParams;
	} else {
	    if (bIsLogging) {
		LOGGER
			.logp(
				LOG_LEVEL,
				LOG_CLASS,
				"reset(aRequestURL, aDepthHeader, aUri)", "Requests with [{0}] = [{1}] are not supported.", new Object[] { "Depth", aDepthHeader });
	    }
	    // On rejection the fields keep whatever a previous reset stored; nothing is cleared.
	    throw new UnsupportedOperationException();
	}

	if (bIsLogging) {
	    LOGGER.exiting(LOG_CLASS, "reset(aRequestURL, aDepthHeader, aUri)");
	}
    }
}
