package com.ibm.wps.util;

import com.ibm.portal.WpsException;

/**
 * Same as {@link java.util.ConcurrentModificationException}, but instead of
 * RuntimeException, it is a checked exception (extends {@link com.ibm.portal.WpsException}).
 * It informs that concurrent operation was performed, making results of the
 * operation invalid.
 */
public class ConcurrentModificationException extends WpsException
{
	/**
	 * Copyright statement.
	 */
	private static final String COPYRIGHT =
	   "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

	/**
	 * Constructs a WpsException exception with no detail message,
	 * detail arguments, or cause.
	 */
	public ConcurrentModificationException(MessageCode pMessage)
	{
		// The simple name matches java.util.ConcurrentModificationException. Code that imports
		// both must qualify one of them. Unlike that class, this exception is checked, so callers
		// must catch or declare it.
		super(pMessage);
	}

	/**
	 * Constructs a WpsException exception with a detail message.
	 *
	 * @param pMessage The detail message. The detail message
	 * is saved for later retrieval by the {@link com.ibm.portal.WpsException#getMessage()}
	 * method and for creating localized messages.
	 * @param pDetailArgs The arguments for the message that would usually
	 * be embedded in the message text. These are used for displaying a
	 * localized message and will be included in the detail message. That is,
	 * the detail message of the WpsException instance will contain
	 * the message and the arguments embedded in the message.
	 */
	public ConcurrentModificationException(MessageCode pMessage, Object[] pDetailArgs)
	{
		// pDetailArgs supply the values substituted into the text of the message code.
		super(pMessage, pDetailArgs);
	}

	/**
	 * Constructs a WpsException exception with a
	 * detail message and a cause.
	 *
	 * @param pMessage The detail message. The detail message
	 * is saved for later retrieval by the {@link com.ibm.portal.WpsException#getMessage()}
	 * method and for creating localized messages.
	 * @param pDetailArgs The arguments for the message that would usually
	 * be embedded in the message text. These are used for displaying a
	 * localized message and will be included in the detail message. That is,
	 * the detail message of the WpsException instance will contain
	 * the message and the arguments embedded in the message.
	 * @param pCause The cause. (A null value is permitted, and indicates that the cause is nonexistent or unknown).
	 */
	public ConcurrentModificationException(MessageCode pMessage, Object[] pDetailArgs, Throwable pCause)
	{
		// Use this form when wrapping a lower-level failure, so the original error stays reachable
		// through the cause chain.
		super(pMessage, pDetailArgs, pCause);
	}
}
