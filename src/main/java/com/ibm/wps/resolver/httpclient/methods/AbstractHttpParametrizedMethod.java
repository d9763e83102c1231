/*
 * Adds a list of request parameters, stored as key/value pairs, to the no-entity request flow.
 * This class only collects them. encodeParameters writes them as a URL-encoded query string
 * through the shared helper in AbstractHttpMethod. hasParameters and getParameters_2 let
 * subclasses decide where the parameters go, as AbstractFormEncodingMethod does by writing them as
 * the request body. reset clears them along with the base state.
 */
package com.ibm.wps.resolver.httpclient.methods;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.Constants;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class AbstractHttpParametrizedMethod extends AbstractHttpNoEntityMethod
implements HttpParametrizedMethod, Constants
{
	private final List<String> parameters = Collections.newList();

	/**
	 * {@inheritDoc}
	 */
	public void addParameter(final String key, final String value) 
	{
		assert key != null;
		assert value != null;

		// Key and value are added together so the list keeps the even size that the pair-wise
		// encoder needs.
		parameters.add(key);
		parameters.add(value);
	}

	/**
	 * {@inheritDoc}
	 */
	public void clearParameters() {
		parameters.clear();
	}

	protected Writer encodeParameters(final Writer out) 
	throws IOException
	{
		// Passes this instance's list to the static helper and returns out.
		return encodeParameters(out, this.parameters);
	}

	/**
	 * @param dumpBeans the beans, the dump reader has been created for.
	 * @return the dump reader
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(final Map dumpBeans) {
		return new DebugParserBase(this, dumpBeans, super.getDumpReader(dumpBeans)) {
			public void dump(final Object anId) throws SAXException, IOException
			{
				dumpList("parameters", parameters);
			}
		};
	}
	
	protected List<String> getParameters_2() {
		return parameters;
	}

	protected boolean hasParameters() {
		return !parameters.isEmpty();
	}

	/**
	 * {@inheritDoc}
	 */
	public void reset() {
		super.reset();
		// Parameters are cleared after the base reset, so a reused instance starts its next
		// request with none.
		parameters.clear();
	}

	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Ltd, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	protected final static int LOG_LEVEL = 111;
	protected final static Logger LOGGER = 
		LogManager.getLogManager().getLogger(
				AbstractHttpParametrizedMethod.class);
}
