package com.ibm.wps.resolver.servlet.exceptions;

/**
 * Deprecated variant of {@link com.ibm.portal.resolver.exceptions.MessageCodeIOException} in the servlet package.
 */
@Deprecated
public abstract class MessageCodeIOException
    extends com.ibm.portal.resolver.exceptions.MessageCodeIOException
{
	/**
	 * Both constructors only forward to the parent, with or without a cause.
	 */
	protected MessageCodeIOException()
	{
		super();
	}

	protected MessageCodeIOException(Exception aCause)
	{
		super(aCause);
	}
}
