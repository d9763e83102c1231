package com.ibm.wps.resolver.portal.exceptions;

import com.ibm.portal.resolver.exceptions.InvalidParameterException;
import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

/**
 * This is the unchecked exception thrown when the portal aggregator expects to find a specific
 * render parameter but it is missing.
 * 
 */
public class MissingParameterException extends InvalidParameterException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Corp.";

	
	private static final long serialVersionUID = 1l;
	
	/** Parameter key. */
	protected final String paramKey;
	
	/**
	 * Constructor.
	 * @param aParamKey	name of the missing parameter
	 */
	public MissingParameterException(String aParamKey) {		
		// The field is protected, so subclasses read the key directly instead of through
		// getParamKey.
		paramKey = aParamKey;
	}
	
	/** The MessageCode of the exception. */
	private static final MessageCode MSG_CODE = WpResolverImplMessages.WP_RESOLVER_IMPL_MP_1;
	
	/**
	 * The title of this particular exception.
	 * @param	aLocale	the locale
	 * @return	the exception title
	 */
	public String getTitle(Locale aLocale) {
		// The key is the single message argument and is passed on unchanged, including when it is
		// null.
		return Messages.getTitle(MSG_CODE, new Object [] { getParamKey() }, aLocale);
	} // End of getTitle(Locale)

	/**
	 * Accessor for paramKey.
	 * @return the paramKey
	 */
	public String getParamKey() {
		return this.paramKey;
	} // End of getParamKey()

	/**
	 * Get the invalid parameter name.
	 * @return	invalid paramete name
	 */
	protected Object getParameter() {
		// Delegates to getParamKey so that this accessor and the title always report the same
		// name.
		return getParamKey();
	} // End of getParameter()
}
