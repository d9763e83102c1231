package com.ibm.portal.ac.exception;

import com.ibm.portal.Localized;

/**
 * The <I>AccessControlException</I> class represents all failure situations that can occur when  
 * executing access control related actions. The different types of exceptions can be determined by 
 * <code>instanceof</code> calls.
 *
 */
public abstract class AccessControlException extends Exception implements Localized
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** A serialVersionUID. */
    private static final long serialVersionUID = 1L;
    

	/**
	 * Protected so only subclasses can create instances. Callers tell the kinds of failure apart
	 * with instanceof on the concrete subtype.
	 */
	protected AccessControlException() {};
	
	
	/**
	 * Keeps the given throwable as the chained cause.
	 */
	protected AccessControlException(Throwable e) {
		super(e);
	}

  
}
