package com.ibm.websphere.personalization.ui;

import com.ibm.websphere.personalization.resources.ResourceException;

/**
 * Represents an exception from an operation on a resource which was already
 * locked.  This may optionally return the name of the current owner of the
 * lock.
 *
 */
public class LockException extends ResourceException {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Vendor.";

	/**
	 * Stays null unless the two-argument constructor supplies an owner, so getOwner may return
	 * null.
	 */
	private String _owner = null;

	public LockException() {
		super();
	}
	
	/**
	 * @param s java.lang.String
	 */
	public LockException(String s) {
		super(s);
	}

	/**
	 * @param message java.lang.String
	 * @param owner the current owner of the lock
	 */
	public LockException(String message, String owner) {
		super(message);
		_owner = owner;
	}

	/**
	 * Gets the currently registered owner of the lock
	 */
	public String getOwner() {
		// Null when no owner was given; callers should not count on a name being present.
		return _owner;
	}
}
