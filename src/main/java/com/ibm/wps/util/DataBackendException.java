package com.ibm.wps.util;

import com.ibm.portal.WpsException;

import java.io.Serializable;

/**
 * Exception thrown if a problem occurred with the back-end of the portal.
 */
public class DataBackendException extends WpsException implements Serializable
{

	/**
	 * Copyright statement.
	 */
	private final static String COPYRIGHT  =
	   "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

	/**
	 * Creates a data back-end exception with no detail message, detail arguments, or cause.
	 *
	 * @param msg  The message.
	 */
   public DataBackendException(MessageCode msg)
   {
   	// This exception is checked, so callers must catch or declare it.
   	super(msg);
   }

	/**
	 * Constructs a data back-end exception with a detail message.
	 *
	 * @param pMessage     The message.
	 * @param pDetailArgs  The detail arguments.
	 */
   public DataBackendException(MessageCode pMessage, Object[] pDetailArgs)
   {
      // pDetailArgs supply the values substituted into the message code's text.
      super(pMessage, pDetailArgs);
   }

	/**
	 * Constructs a data back-end exception with a detail message and a cause.
	 *
	 * @param pMessage  The message.
	 * @param pDetailArgs  The detail arguments.
	 * @param pRootCause  The root cause.
	 */
	public DataBackendException(MessageCode pMessage, Object[] pDetailArgs, Throwable pRootCause)
	{
		// pRootCause is kept as the cause, so the underlying back-end failure stays in the
		// exception chain.
		super(pMessage, pDetailArgs, pRootCause);
	}

}
