package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.PersonalizationException;

import java.text.MessageFormat;

/**
 * Thrown when two values cannot be converted to the same type for comparison.
 * 
 */
public class UnsupportedComparisonException 
	extends PersonalizationException {

    private static final String COPYRIGHT =
	"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
	+ "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. "
	+ "US Government Users Restricted Rights - Use, duplication or disclosure "
	+ "restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Transient, so both values are null after the exception is deserialized.
	 */
	private transient Object lhs = null;
	private transient Object rhs = null;

public UnsupportedComparisonException() {
	super();
}


/**
 * @param lhs the origin value
 * @param rhs the destination value
 */
public UnsupportedComparisonException(java.lang.Object lhs, java.lang.Object rhs) { 

	// Both values must be non-null, because their class names build the message and its arguments.
	super(getMessage(lhs,rhs), new String[] { lhs.getClass().getName(),  rhs.getClass().getName()});
	this.lhs = lhs; 
	this.rhs = rhs; 
}

/**
 * @param lhs the origin value
 * @param rhs the destination value
 * @param e the cause
 */
public UnsupportedComparisonException(java.lang.Object lhs, java.lang.Object rhs,Throwable e) { 

	// This form passes the cause instead of the class-name arguments.
	super(getMessage(lhs,rhs), e);
	this.lhs = lhs; 
	this.rhs = rhs; 
}

private static String getMessage(java.lang.Object lhs, java.lang.Object rhs) {
	return MessageFormat.format( 
		"Could not convert origin of class {0} and destination of class {1} to the same type",
		new String[] {lhs.getClass().getName(), rhs.getClass().getName()});
}
}
