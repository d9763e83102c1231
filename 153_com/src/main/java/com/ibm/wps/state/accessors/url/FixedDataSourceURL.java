package com.ibm.wps.state.accessors.url;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.wps.engine.FixedURL;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A fixed URL that is also a DataSource; the data source attributes are copied once at construction time.
 */
public class FixedDataSourceURL extends FixedURL implements DataSource, DebugParser
{

	private final URI uri;
	private final Map<String,String[]> params;
	private final String contentType;
	private final Date creationDate;
	private final Date lastModDate;
	private final Date expiryDate;

	/**
	 * Constructs a fixed URL with the given parameters.
	 * @param aURL the URL string from which to construct the fixed URL.
	 * @param aCopy contains the values to be mapped into the URL's attributes.
	 * @throws URISyntaxException if the URL cannot be constructed.
	 */
	public FixedDataSourceURL(String aURL, DataSource aCopy) throws URISyntaxException
	{
		// super(aURL) runs before the asserts, so a null aURL reaches the superclass before the
		// assertion can catch it.
		super(aURL);
		assert aURL != null;
		assert aCopy != null;
		if(bIsLogging)
			LOGGER.entering(LOG_CLASS,"FixedDataSourceURL(aURL, aCopy)", new Object[]{aURL, Helper.getClass(aCopy)});

		// All attributes are read from aCopy once, here. The fields are final, so later changes to
		// aCopy's own values are not seen by this URL.
		uri = aCopy.getURI();
		params = Collections.copyMap(aCopy.getParameters());
		contentType = aCopy.getContentType();
		creationDate = aCopy.getCreated();
		lastModDate = aCopy.getLastModified();
		expiryDate = aCopy.getExpiration();

		if(bIsLogging)
			LOGGER.logp(LOG_LEVEL,LOG_CLASS,"FixedDataSourceURL(aURL, aCopy)", "URI [{0}] and parameters [{1}].", new Object[]{uri, StringUtils.printMap(params)});
		if(bIsLogging)
			LOGGER.exiting(LOG_CLASS,"FixedDataSourceURL(aURL, aCopy)");
	}

	public String getContentType()
	{
		return contentType;
	}

	public Date getCreated()
	{
		return creationDate;
	}

	public XMLReader getDumpReader(final Map aArgs)
	{
		return new DebugParserBase(this, aArgs)
		{
			public void dump(Object aRef) throws SAXException, IOException
			{
				dumpString("url", FixedDataSourceURL.this.getURL());
				dumpObject("uri", uri);
				dumpMap("params", params);
				dumpObject("created", creationDate);
				dumpObject("lastModified", lastModDate);
				dumpObject("expires", expiryDate);
			}
		
		};
	}

	public Date getExpiration()
	{
		return expiryDate;
	}

	public Date getLastModified()
	{
		return lastModDate;
	}
	
	public Map<String,String[]> getParameters()
	{
		// Returns the stored map itself, so whatever a caller does to it affects this URL's
		// parameters.
		return params;
	}

	public URI getURI()
	{
		return uri;
	}

	/**
	 * The trace level is sampled once per instance. A logger level changed later does not affect
	 * URLs that already exist.
	 */
	private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	private static final String LOG_CLASS = FixedDataSourceURL.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

}
