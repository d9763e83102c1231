package com.ibm.portal.state.exceptions;

/**
 * 
 * Thrown if the path info of a request fails validation.
 * 
 * 
 */
public abstract class PathInfoValidationException extends StateException {
	/**
	 * Constructor
	 * 
	 * @param cause
	 *            The exception causing the problem
	 */
	public PathInfoValidationException(Throwable cause) {
		// Wraps the underlying failure as the cause.
		super(cause);
	}

	/**
	 * Constructor
	 * 
	 */
	public PathInfoValidationException() {
		// Used when validation fails without an underlying exception to wrap.
		super();
	}

	/** Copyright */
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Changing this value makes instances serialized under the current one fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
}
