/*
 * Abstract checked exception for a syntactically wrong content path, with constructors that
 * forward to ContentMappingException unchanged.
 */
package com.ibm.portal.services.contentmapping.exceptions;

import com.ibm.portal.Localized;

/**
 * Means that the content path being used to reference or create a mapping is not syntactically correct.
 * 
 */
public abstract class MalformedContentPathException extends ContentMappingException
{

	private static final long serialVersionUID = 1L;

	/**
	 * A Localized cause takes precedence over message; only a cause that is not Localized leaves
	 * message as the title.
	 */
	public MalformedContentPathException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public MalformedContentPathException(String message)
	{
		super(message);
	}

	public MalformedContentPathException(Throwable cause)
	{
		super(cause);
	}

	public MalformedContentPathException(Localized l, String message, Throwable cause)
	{
		super(l, message, cause);
	}

	public MalformedContentPathException(Localized l, String message)
	{
		super(l, message);
	}

	public MalformedContentPathException(Localized l, Throwable cause)
	{
		super(l, cause);
	}

	/**
	 * When l is null, getTitle, getDescription and getLocales all return null.
	 */
	public MalformedContentPathException(Localized l)
	{
		super(l);
	}
}
