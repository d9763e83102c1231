package com.ibm.wps.state.dom.selectors.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Exception thrown if to many selector tokens exist.
 * 
 */
public abstract class TooManyTokensException extends SelectorException
{
	static private final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Logger
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(TooManyTokensException.class);


	/**
	 * Number of tokens
	 */
	protected final int nTokenCount;

	/**
	 * Creates a new exception instance
	 * @param selector Selector string
	 * @param nTokenCount Number of tokens
	 */
	public TooManyTokensException(String selector, int nTokenCount)
	{
		super(selector);
		// Stored for subclasses only; this class exposes no getter for the count.
		this.nTokenCount = nTokenCount;
	}
}
