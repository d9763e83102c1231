package com.ibm.portal.ac.exception;

/**
 * ACEngine service returns an ObjectNotFoundException when an action is performed on an object that cannot be located. The object could be an instance of a class that implements the Identifiable interface such as a user or could be a configuration object like a portlet. 
 */
public abstract class ObjectNotFoundException extends AccessControlException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** A serialVersionUID. */
    private static final long serialVersionUID = 1L;
    
	/**
	 * Instances of <code>ObjectNotFoundException</code> may only be created by a portal implementation class by extending it.
	 *
	 */
	protected ObjectNotFoundException() {};
	
	
	/**
	 * Keeps the given throwable as the chained cause. Every subclass must still implement
	 * getObjectIdentifier, whichever constructor it uses.
	 */
	protected ObjectNotFoundException(Throwable e) {
		super(e);
	}


	/**
	 * Returns the identifier of the object which could not be found.
	 *
	 * @return Returns the entity which is subject to the object not found exception.
	 */
    public abstract Object getObjectIdentifier();
}
