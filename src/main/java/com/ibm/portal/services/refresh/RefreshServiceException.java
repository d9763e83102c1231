package com.ibm.portal.services.refresh;

import com.ibm.portal.Localized;

/**
 * Abstract, so it is never thrown itself; a concrete subclass must be created, and it has to
 * supply what Localized requires.
 */
public abstract class RefreshServiceException extends Exception implements Localized
{
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, " +
        "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Plain constructor.
	 */
	public RefreshServiceException()
	{
		super();
	}

	/**
	 *  Contruct a refresh service exception with an error message and a "caused by" exception
	 *  @param s The error message.
	 *  @param ex The internal exception.
	 */
	public RefreshServiceException(String s, Throwable ex)
	{
		// Keeps ex as the cause, so getCause and stack traces still show the underlying failure.
		super(s, ex);
	}

	/**
	 *  Contruct a refresh service exception with an error message
	 *  @param s The error message.
	 */
	public RefreshServiceException(String s)
	{
		super(s);
	}

	/**
	 *  Contruct a refresh service exception with a "caused by" exception
	 *  @param ex The internal exception.
	 */
	public RefreshServiceException(Throwable ex)
	{
		super(ex);
	}
}
