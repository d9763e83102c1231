package com.ibm.wps.state.storage;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Request parser that passes the request along in its input source
 * without processing any XML.
 */
public class RequestParserImpl 
	extends XMLReaderBase
	implements RequestParser, Constants
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";	
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(RequestParserImpl.class);

	public RequestParserImpl()
	{}

	/**
	 * Does nothing; no parsing is done.
	 */
	public void parse(InputSource input) throws SAXException, IOException 
	{}

	/**
	 * @see com.ibm.wps.state.storage.RequestParser#getInputSource(javax.servlet.http.HttpServletRequest)
	 */
	public InputSource getInputSource(HttpServletRequest request) 
	{
		// Each call wraps the request in a new input source that has no byte or character stream.
		// Consumers get the request back through getRequest, since parse ignores its input.
		return new RequestInputSource(request);
	}

	/**
	 * Represents the source of input for parsing a request.
	 * This is used by this implementation to pass along the request
	 * when no xml-processing is done.
	 */
	protected class RequestInputSource extends InputSource
	{
		
		/**
		 * The wrapped request is held as given, null included. RequestInputSource is an inner
		 * class, so each instance also keeps a reference to its parser.
		 */
		private final HttpServletRequest iRequest;
		
		/**
		 * Creates a new RequestInputSource.
		 */
		public RequestInputSource(HttpServletRequest request)
		{
			this.iRequest = request;
		}
	
		/**
		 * Returns the request represented by this input source
		 */
		public HttpServletRequest getRequest()
		{
			return iRequest;
		}
	}
}
