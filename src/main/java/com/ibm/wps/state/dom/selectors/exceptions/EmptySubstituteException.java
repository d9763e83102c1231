/*
 * Abstract SelectorException for a selector whose token substitute is empty. It only passes the
 * selector string up as the path that getPath reports.
 */
package com.ibm.wps.state.dom.selectors.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Exception thrown if a substitute for a selector token is empty.
 * 
 */
public abstract class EmptySubstituteException extends SelectorException
{
	static private final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Logger
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(EmptySubstituteException.class);


	/**
	 * The selector string becomes the exception's path; no message or cause is set here.
	 */
	public EmptySubstituteException(String selector)
	{
		super(selector);
	}
}
