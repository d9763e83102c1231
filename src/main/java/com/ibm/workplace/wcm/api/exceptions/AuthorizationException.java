/*
 * Access-control failure; each constructor forwards its arguments unchanged to WCMException, so
 * message and cause handling follow that class.
 */
package com.ibm.workplace.wcm.api.exceptions;

import com.ibm.portal.Localized;

/**
 * An access-control <code>Exception</code>.
 * 
 */
public class AuthorizationException extends WCMException
{
	public AuthorizationException()
	{
		super();
	}

	public AuthorizationException(String message)
	{
		super(message);
	}

	/**
	 * Protected, so only subclasses and this package can use it.
	 */
	protected AuthorizationException(Throwable cause)
	{
		super(cause);
	}

	public AuthorizationException(String message, Throwable cause)
	{
		super(message, cause);
	}
	
	public AuthorizationException(Localized localized)
	{
		super(localized);
	}
}
