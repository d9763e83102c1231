package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when an operation can not complete, because completion
 * would cause a cyclic path.
 * 
 */
public class CyclicPathException extends DocumentCreationException
{
	/**
	 * Also a DocumentCreationException, so handlers for creation failures catch it too.
	 */
	public CyclicPathException()
	{
		super();
	}

	public CyclicPathException(String message)
	{
		super(message);
	}

	protected CyclicPathException(Throwable cause)
	{
		super(cause);
	}

	public CyclicPathException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
