/*
 * Checked exception that wraps the exception raised during a write, so callers deal with one type
 * while the original stays available as the cause.
 */
package com.ibm.wps.state.utils.synchronization.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class WriteException extends Exception {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(WriteException.class);

	/**
	 * Constructor with a base exception
	 * 
	 * @param base
	 */
	public WriteException(Exception base) {
		// Exception(Throwable) keeps base as the cause and, when base is non-null, takes
		// base.toString() as this exception's message.
		super(base);
	}
}
