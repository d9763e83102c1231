package com.ibm.wps.resolver.portal.exceptions;

import com.ibm.portal.resolver.exceptions.InvalidParameterException;
import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

/**
 * This is the unchecked exception thrown when the portal aggregator cannot process a valid render parameter value
 * 
 */
public class InvalidParameterValueException extends InvalidParameterException {
	/**
	 * Changing this value makes instances serialized with the previous value fail to deserialize.
	 */
	private static final long serialVersionUID = 6103L;

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Corp.";
	
	/** The render parameter value. */
    private final Object parameterValue;
    
    /** The render parameter key. */
    private final Object parameterKey;
	
	/**
	 * Constructor.
	 * @param parameterKey	a key/name of the render parameter
	 * @param parameterValue	the invalid value of the render parameter
	 */
	public InvalidParameterValueException(Object parameterKey, Object parameterValue) {
		// Key and value are stored as given, without null checks; either may be null.
		this.parameterKey = parameterKey;
		this.parameterValue = parameterValue;
	}

	/** The MessageCode of the exception. */
	private static final MessageCode MSG_CODE = WpResolverImplMessages.WP_RESOLVER_IMPL_MP_1;

	/**
	 * Get the invalid parameter name.
	 * @return	invalid paramete name
	 */
	protected Object getParameter() {
        return parameterKey;
    }

	/**
	 * Get the invalid parameter value.
	 * @return	invalid parameter value.
	 */
    protected Object getValue() {
        return parameterValue;
    }


	/**
	 * The title of this particular exception.
	 * @param	aLocale	the locale
	 * @return	the exception title
	 */
	public String getTitle(Locale aLocale) {
		// Only the key goes into the title; the rejected value is kept for getValue but never
		// shown. MissingParameterException uses the same message code, so the two exceptions
		// produce titles of the same form.
		return Messages.getTitle(MSG_CODE, new Object [] { getParameter() }, aLocale);
	} // End of getTitle(Locale)
}
