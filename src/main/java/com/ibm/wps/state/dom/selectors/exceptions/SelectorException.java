/*
 * Abstract base for PathSelector errors. It records the offending selector string as path,
 * readable through getPath, optionally with a causing Throwable passed to StateException.
 */
package com.ibm.wps.state.dom.selectors.exceptions;

import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Base exception class for exceptions thrown by PathSelector instances
 * 
 */
public abstract class SelectorException extends StateException
{
	static private final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Logger
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(SelectorException.class);

	/**
	 * Selector causing the problem.
	 */
	protected final String path;


	/**
	 * Without a cause only the path is stored; StateException's no-argument constructor runs
	 * implicitly.
	 */
	public SelectorException(String path)
	{
		this.path = path;
	}

	/**
	 * The cause is handed to StateException before path is set.
	 */
	public SelectorException(String path, Throwable parent)
	{
		super(parent);
		this.path = path;
	}


	public String getPath()
	{
		return path;
	}
}
