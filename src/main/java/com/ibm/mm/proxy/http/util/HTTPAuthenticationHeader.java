package com.ibm.mm.proxy.http.util;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HTTPAuthenticationHeader {

    protected static final String COPYRIGHT = 
    	"Licensed Materials - Property of IBM, , (C) 5724-U69 Copyright IBM Corp. 2008 - All Rights reserved."
    	+ " US Government Users Restricted Rights - Use, duplication or"
    	+ " disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String LOG_CLASS = HTTPAuthenticationHeader.class.getName();
    
    private static final Level LOG_LEVEL = Level.FINER;
    
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
	/**
	 * The BASIC authentication scheme.
	 */
	public static final String SCHEME_BASIC = "Basic";

	/**
	 * Custom authentication scheme.
	 */
	public static final String SCHEME_XHRBASIC = "XHRBasic";
	
	
	
	/**
	 * The name of the realm parameter.
	 */
	private static final String PARAM_REALM = "realm";

	private String scheme;

	private String realm;

	private Map<String, String> parameters = new HashMap<String, String>();



	/**
	 * Default constructor which does nothing. Be sure to set all relevant values using the
	 * respective setters.
	 */
	public HTTPAuthenticationHeader() {
	}

	/**
	 * A constructor which parses the raw header value passed to it using the scheme and
	 * optionally the realm. Any other parameters will be set as well and can be obtained using
	 * {@link #getParameters()}.
	 * 
	 * @param rawHeaderValue
	 *            the raw HTTP authenticate header value which will be parsed for the authentication
	 *            scheme, the realm, and any additional parameters
	 */
	public HTTPAuthenticationHeader(String rawHeaderValue) {

        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if(bIsLogging)
        	LOGGER.entering(LOG_CLASS, "HTTPAuthenticationHeader(rawHeaderValue)", new Object[] {rawHeaderValue});

		String scheme;
		// The scheme ends at the first space; a value without a space is all scheme and no
		// parameters are parsed.
		int schemeEndPos = rawHeaderValue.indexOf(" ");
		if (schemeEndPos == -1) {
			scheme = rawHeaderValue;
		} else {
			scheme = rawHeaderValue.substring(0, schemeEndPos);
		}
		this.scheme = scheme;
        if(bIsLogging)
        	LOGGER.log(LOG_LEVEL, "Authentication scheme is: {0}", scheme);

		// The substring keeps the leading space; parseRawHeader trims each piece.
		if (schemeEndPos > -1)
			parseRawHeader(rawHeaderValue.substring(schemeEndPos));

        if(bIsLogging)
        	LOGGER.exiting(LOG_CLASS, "HTTPAuthenticationHeader(rawHeaderValue)");
	}

	/**
	 * Parses the given raw header value for any parameters.
	 * 
	 * @param rawHeader
	 *            the raw HTTP authenticate header value to be parsed, without the scheme part
	 */
	private void parseRawHeader(String rawHeader) {

        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if(bIsLogging)
        	LOGGER.entering(LOG_CLASS, "parseRawHeader(rawHeader)", new Object[] {rawHeader});

		int oldCommaPos = 0;
		// Parameters are split on a closing quote followed by a comma. Commas inside quoted values
		// therefore do not split, but unquoted parameters joined by plain commas stay in one
		// piece. Example: ` realm="a", nonce="b"` splits at index 9 into `realm="a"` and, from
		// index 11 to the end, `nonce="b"`.
		int commaPos = rawHeader.indexOf("\",");
		while (oldCommaPos > -1 && oldCommaPos < rawHeader.length()) {
			if (commaPos == -1) {
				commaPos = rawHeader.length() - 1;
			}
			String nameValue = rawHeader.substring(oldCommaPos, commaPos + 1).trim();
			int equalPos = nameValue.indexOf("=");
			String name;
			// A piece without "=" is stored under a null name with the whole piece as value;
			// "Basic " yields one null-keyed empty parameter.
			if (equalPos == -1) {
				name = null;
			} else {
				name = nameValue.substring(0, equalPos);
			}
			String value = nameValue.substring(equalPos + 1, nameValue.length());
			if (PARAM_REALM.equalsIgnoreCase(name)) {
				// Only the realm loses its quotes; other values keep them, and toString writes
				// them back verbatim. A repeated name overwrites the earlier value.
				if (value.startsWith("\"") && value.endsWith("\"")) {
					value = value.substring(1, value.length() - 1);
				}
				realm = value;
		        if(bIsLogging)
		        	LOGGER.log(LOG_LEVEL, "Realm is: {0}", realm);
			} else {
		        if(bIsLogging)
		        	LOGGER.log(LOG_LEVEL, "Adding parameter {0}={1}", new Object[] {name, value});
				parameters.put(name, value);
			}
			// commaPos + 1 kept the closing quote in the piece; adding 2 here skips past the
			// comma.
			oldCommaPos = commaPos + 2;
			commaPos = rawHeader.indexOf("\",", commaPos + 1);
		}

        if(bIsLogging)
        	LOGGER.exiting(LOG_CLASS, "parseRawHeader(rawHeader)");
	}

	/**
	 * Formats a HTTP "authenticate" header value which consists of the scheme, optional realm,
	 * and optional parameters.
	 * 
	 * @return the current properties of this object formatted as a valid HTTP authenticate header
	 *         value
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(scheme);
		if (realm != null) {
			sb.append(" ");
			sb.append(PARAM_REALM).append("=").append('"').append(realm).append('"');
		}
		if (parameters.size() > 0) {
			if (realm == null) {
				sb.append(" ");
			}
			for (String key : parameters.keySet()) {
				// After the scheme and one space the buffer is exactly scheme.length() + 1 long,
				// so the first parameter gets no leading comma unless a realm was written.
				// Example: "Basic " is 6 = 5 + 1. Parameter order follows HashMap iteration, not
				// the parsed order.
				if (sb.length() > scheme.length() + 1) {
					sb.append(",");
				}
				if (key != null) {
					sb.append(key).append("=");
				}
				sb.append(parameters.get(key));
			}
		}
		return sb.toString();
	}

	/**
	 * Obtains the authentication scheme used.
	 * 
	 * @return the authentication scheme
	 */
	public String getScheme() {
		return scheme;
	}

	/**
	 * Sets the authentication scheme used. Valid schemes are e.g. {@link #SCHEME_BASIC}.
	 * 
	 * @param scheme
	 *            the authentication scheme to use
	 */
	public void setScheme(String scheme) {
		this.scheme = scheme;
	}

	/**
	 * Obtains the realm used.
	 * 
	 * @return the realm
	 */
	public String getRealm() {
		return realm;
	}

	/**
	 * Sets the realm used.
	 * 
	 * @param realm
	 *            the realm to use
	 */
	public void setRealm(String realm) {
		this.realm = realm;
	}

	/**
	 * Obtains a map of parameters not part of the realm, or empty map if there are none.
	 * 
	 * @return map of additional parameters, or empty map
	 */
	public Map<String, String> getParameters() {
		// The live map is returned, so changes to it show up in toString.
		return parameters;
	}

}
