package com.ibm.wps.resolver.httpclient.exception;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * A method was invoked that was not valid for the current stage of sending
 * a message. 
 * 
 */
public class IllegalMachineStateException extends IllegalStateException
{
	/**
	 * The state the method was invoked (and denied).
	 */
	private final int state;

	/**
	 * Serialization support.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The logger of this class.
	 */
	protected static final Logger LOGGER = 
		LogManager.getLogManager().getLogger(
				IllegalMachineStateException.class);
	
	/**
	 * The log level for dumping this message. Not used yet.
	 */
	protected final static int LOG_LEVEL = 111;
	
	/**
	 * @param state the state the method was invoked (and denied).
	 */
	public IllegalMachineStateException(int state)
	{
		// No message is passed to the superclass, so getMessage() is null. The denied state is
		// available only through getState().
		this.state = state;
	}

	/**
	 * @return the state the method was invoked (and denied).
	 */
	public int getState() {
		return state;
	}

	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Ltd, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
}
