package com.ibm.portal.ac.exception;

/**
 * Indicates that an operation cannot be performed because the ACEngine user 
 * who invokes the respective method does not have sufficient access rights. 
 *
 */
public abstract class MissingAccessRightsException extends AccessControlException 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** A serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /**
     * Abstract with protected constructors, so only subclasses are instantiated. Catching this
     * type covers every insufficient-rights failure.
     */
    protected MissingAccessRightsException() {};
	
    /**
     * Keeps the given throwable as the chained cause.
     */
    protected MissingAccessRightsException(Throwable e) { super(e); }
}
