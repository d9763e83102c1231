/*
 * Signals a delete that failed on a referential integrity problem. It holds no state of its own,
 * and each constructor passes its arguments to the DocumentDeleteException constructor of the same
 * shape, so catching that type also catches this one.
 */
package com.ibm.workplace.wcm.api.exceptions;

import com.ibm.portal.Localized;

/**
 * Thrown when a document delete attempt cannot complete due to a referential integrity failure.
 */
public class DocumentDeleteReferentialIntegrityException extends DocumentDeleteException
{
	public DocumentDeleteReferentialIntegrityException()
	{
		super();
	}

	public DocumentDeleteReferentialIntegrityException(String message)
	{
		super(message);
	}

	protected DocumentDeleteReferentialIntegrityException(Throwable cause)
	{
		super(cause);
	}

	public DocumentDeleteReferentialIntegrityException(String message, Throwable cause)
	{
		super(message, cause);
	}
	
	public DocumentDeleteReferentialIntegrityException(Localized localized)
	{
		super(localized);
	}
	
	public DocumentDeleteReferentialIntegrityException(Localized localized, Throwable cause)
	{
		super(localized, cause);
	}
}
