package com.ibm.workplace.wcm.api.exceptions;

import com.ibm.portal.Localized;
import com.ibm.workplace.wcm.api.DocumentId;

/**
 * Thrown when a document delete attempt cannot complete, an item in the branch is locked.
 * This exception provides a <code>DocumentId</code> to identify the locked item in the branch.
 * 
 */
public class DocumentDeleteItemLockedException extends DocumentDeleteException
{
	/** The locked item in the branch.  */
	public DocumentId lockedItem = null;

	/**
	 * The locked item is kept in a public, non-final field, so it may be null or replaced after
	 * construction. getLockedItem returns whatever it holds at that time.
	 */
	public DocumentDeleteItemLockedException( DocumentId lockedItem )
	{
		super();
		this.lockedItem = lockedItem;
	}

	public DocumentDeleteItemLockedException(String message, DocumentId lockedItem )
	{
		super(message);
		this.lockedItem = lockedItem;
	}

	protected DocumentDeleteItemLockedException(Throwable cause, DocumentId lockedItem )
	{
		super(cause);
		this.lockedItem = lockedItem;
	}

	public DocumentDeleteItemLockedException(String message, Throwable cause, DocumentId lockedItem )
	{
		super(message, cause);
		this.lockedItem = lockedItem;
	}
	
	public DocumentDeleteItemLockedException(Localized localized, DocumentId lockedItem)
	{
		super(localized);
		this.lockedItem = lockedItem;
	}

	/**
	 * Returns the <code>DocumentId</code> of the locked item in the branch that was the cause of the delete attempt failure.
	 * 
	 * @return the id of the locked item
	 */
	public DocumentId getLockedItem()
	{
		return lockedItem;
	}
}
