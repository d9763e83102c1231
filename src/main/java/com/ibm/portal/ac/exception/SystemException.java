package com.ibm.portal.ac.exception;

/**
 * Indicates that a severe, unexpected problem occured during execution. Every 
 * unexpected exception should be wrapped into this exception class.
 * The client cannot take typical actions to solve the exception's root cause, like
 * changing the configuration or performing a retry.
 *
 */
public abstract class SystemException extends AccessControlException{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** A serialVersionUID. */
    private static final long serialVersionUID = 1L;
    

	/**
	 * Protected so only subclasses can create instances. Unexpected failures are wrapped in a
	 * subclass and not thrown as this type.
	 */
	protected SystemException() {};
	
    /**
     * Wraps the unexpected throwable as the chained cause.
     */
    protected SystemException(Throwable e) { super(e); }
}
