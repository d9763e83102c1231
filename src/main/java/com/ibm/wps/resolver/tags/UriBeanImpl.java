/*
 * Holds a URI string and a mode for a tag and exposes them as an Addressable that carries no
 * parameters. setVerb is a second way to set the mode, and dispose clears both values so the bean
 * can be reused.
 */
package com.ibm.wps.resolver.tags;

import com.ibm.portal.resolver.data.Addressable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class UriBeanImpl
	implements Addressable, UriBean, DebugParser
{
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Acme Vendor, 5724-E76, 5655-R17, and " +
		"5655-M44, (C) Copyright Acme Vendor 2001, 2009 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
		
	protected static final int LOG_LEVEL = 111;
	
	protected static final Logger LOGGER =
		LogManager.getLogManager().getLogger(UriBeanImpl.class);
		
	private String mode;
	private String uri;
	
	public void dispose() 
	{
		uri = mode = null;
	}

	public XMLReader getDumpReader(final Map props) 
	{
		return new DebugParserBase(this, props) 
		{
			public void dump(final Object object)
				throws SAXException, IOException 
			{
				dumpString("uri", getUri());
				dumpString("mode", getMode());
			}
		};
	}

	public String getMode() 
	{
		return mode;
	}	

	/*
	 * @see com.ibm.portal.resolver.data.Addressable#getParameters()
	 */
	public Map<String, String[]> getParameters()
	{
		// Always an empty, immutable map, so callers cannot add parameters through this bean.
		return Collections.emptyMap();
	}

	public String getUri() 
	{
		return uri;
	}	

	/**
	 * Parses the stored string anew on each call. A string that is not a valid URI raises
	 * URISyntaxException, so setUri must have supplied a parseable value first.
	 */
	public URI getURI() throws URISyntaxException 
	{
		return new URI(uri);
	}	

	public void setMode(String value) 
	{
		mode = value;
	}

	public void setUri(String value) 
	{
		uri = value;
	}

	/**
	 * Verb and mode share one field, so whichever of setVerb and setMode ran last wins.
	 */
	public void setVerb(String value) 
	{
		setMode(value);
	}
	
	public String toString() 
	{
		return Helper.toString(this);
	}
}
