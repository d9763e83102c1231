package com.ibm.wps.state.services.parameters;

import com.ibm.portal.portlet.DefaultPublicRenderParameterContentHandler;
import com.ibm.utilities.collections.Collections;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

/**
 * Qualified name parameter content handler storing the resulting parameters in a map. 
 */
public class PublicRenderParameterContentHandlerOnMap extends DefaultPublicRenderParameterContentHandler {

	protected static final String COPYRIGHT = 
			"Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor Corp. 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
	/**
	 * A single zero-length array is shared by every parameter that ends with no values; having no
	 * elements, it cannot be altered through the map.
	 */
	private static final String[] EMPTY_VALUES = new String[0];
	
	private static final String LOG_CLASS = PublicRenderParameterContentHandlerOnMap.class.getName();
	
	private static final Level LOG_LEVEL = Level.FINER;
	
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/** TRUE if the object is logging. */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	
	/** TRUE if the decoder only sets a single value. */
	private boolean bSingleValue;
	
	/** The map being effected. */
	private Map<QName, String[]> paramMap;
	
	/** Value of current parameter. */
	private String value;
	
	/** The values of the current parameter. */
	private List<String> values;
	
	/**
	 * The first value is kept in `value` without allocating a list. A second value switches to
	 * list mode. For example, values a, b, c give value=a, then values=[a,b], then [a,b,c] with
	 * bSingleValue false. A null first value leaves `value` null, so the next value replaces it.
	 */
	private final void addValue(final String val) {
		if (this.value == null) {
			assert this.bSingleValue;
			this.value = val;
		} else {
			if (this.values == null) {
				this.values = Collections.newList();
			}
			if (this.bSingleValue) {
				// The list is reused across parameters and is only cleared here, when a parameter
				// first needs more than one value. This drops entries left over from an earlier
				// parameter.
				this.values.clear();
				this.values.add(this.value);
				this.bSingleValue = false;
			}
			this.values.add(val);
		}
	}
	
	/**
	 * The list is left as it is. In single-value mode getValues() never reads it, and addValue()
	 * clears it before reuse.
	 */
	private final void clearValues() {
		this.value = null;
		this.bSingleValue = true;
	}
	
	/**
	 * Called when parsing of the parameters has been finished. The completely parsed set of parameters are
	 * made available by {@link #getParameters()}.
	 * 
	 * @throws IOException May throw an IO exception if an error occurs.
	 * @see DefaultPublicRenderParameterContentHandler#endDocument()
	 */
	@Override
	public void endDocument() throws IOException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "endDocument()");
		}
		if (bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "endDocument()", "Final parameter map [{0}].", this.toString(this.paramMap));
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "endDocument()");
		}	
	}

	/**
	 * @throws IOException May throw an IO exception if an error occurs.
	 * @see DefaultPublicRenderParameterContentHandler#endParameter(javax.xml.namespace.QName)
	 */
	@Override
	public void endParameter(final QName name) throws IOException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "endParameter(qname)", name);
		}
		final String[] values = this.getValues();
		if (bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "endParameter(qname)", "Registering [{0}] = [{1}].",
					new Object[] { name, this.toString(values) });
		}
		// setParameters() must have supplied a map before parsing, or this throws a
		// NullPointerException. A name reported twice replaces the earlier values.
		this.paramMap.put(name, values);
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "endParameter(qname)");
		}	
	}

	/**
	 * Retrieve the map of parameters.
	 * 
	 * @return Map of parameters, the keys constituting <code>QName</code> for the parameters.
	 */
	public Map<QName, String[]> getParameters() {
		return this.paramMap;
	}
	
	/**
	 * Values are read only after endParameter() is reached. A parameter with no values gets the
	 * shared empty array, never null.
	 */
	private final String[] getValues() {
		final String[] result;
		if (this.bSingleValue) {
			if (this.value != null) {
				result = new String[] { this.value };
			} else {
				result = EMPTY_VALUES;
			}
		} else if ((this.values != null) && !this.values.isEmpty()) {
			// The list is copied into a new array because it is reused for later parameters;
			// storing the list itself would let a later parameter change these values.
			result = this.values.toArray(new String[this.values.size()]);
		} else {
			result = EMPTY_VALUES;
		}
		assert result != null;
		return result;
	}
	
	/**
	 * Set the parameters for which the parsing is performed.
	 * 
	 * @param parameters Map for storing the parameters.
	 */
	public void setParameters(final Map<QName, String[]> parameters) {
		// The map is kept by reference and filled in place, so the caller's map and
		// getParameters() return the same object.
		this.paramMap = parameters;
	}

	/**
	 * @throws IOException May throw an IO exception if an error occurs.
	 * @see DefaultPublicRenderParameterContentHandler#startDocument()
	 */
	@Override
	public void startDocument() throws IOException {
		// The logging flag is refreshed here, not in the other callbacks, so a change to the log
		// level mid-parse does not split the entering and exiting traces.
		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "startDocument()");
		}
		// Resets to single-value mode before the first parameter, so a value arriving before any
		// startParameter() call is accepted.
		this.clearValues();
		if (bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "startDocument()", "Initial parameter map [{0}].", this.toString(this.paramMap));
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "startDocument()");
		}	
	}

	/**
	 * @throws IOException May throw an IO exception if an error occurs.
	 * @see DefaultPublicRenderParameterContentHandler#startParameter(javax.xml.namespace.QName)
	 */
	@Override
	public void startParameter(final QName name) throws IOException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "startParameter(qname)", name);
		}
		this.clearValues();
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "startParameter(qname)");
		}	
	}

	private final String toString(final Map<?, ?> map) {
		return StringUtils.printMap(map);
	}
	
	private final String toString(final String[] values) {
		return Helper.toString(values);
	}
	
	/**
	 * @throws IOException May throw an IO exception if an error occurs.
	 * @see DefaultPublicRenderParameterContentHandler#value(java.lang.String)
	 */
	@Override
	public void value(final String value) throws IOException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "value(value)", value);
		}
		this.addValue(value);
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "value(value)");
		}	
	}
}
