package com.ibm.wps.state.dom.selectors.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Exception that is throw if a selector token is cannot be decoded/recognized
 * by the parser.
 * 
 */
public abstract class UnsupportedSyntaxException extends SelectorException
{
	static private final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Logger
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(UnsupportedSyntaxException.class);


	/**
	 * Token that could not be mapped
	 */
	protected final String unsupportedToken;

	/**
	 * Create exception instance
	 * @param unsupportedToken Token that could not be handled
	 * @param selector Selector string
	 */	
	public UnsupportedSyntaxException(String unsupportedToken, String selector)
	{
		// The token comes first and the selector second, the reverse of the other selector
		// exceptions. Both are strings, so swapped arguments compile and store the wrong values.
		super(selector);
		this.unsupportedToken = unsupportedToken;
	}

}
