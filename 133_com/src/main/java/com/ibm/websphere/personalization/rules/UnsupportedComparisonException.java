package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.PersonalizationException;

import java.text.MessageFormat;

/**
 * Exception class indicating that an exception has been thrown when trying to compare values
 * of two different types in a rule or scenario attribute or action
 *
 */
public class UnsupportedComparisonException extends PersonalizationException {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724S31, " +
		"\u00a9 Copyright IBM Corp. 2007 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Transient, so the operands are not serialized and read back as null after deserialization.
	 */
	private transient Object lhs = null;
	private transient Object rhs = null;

	/**
	 * Constructs a new <code>UnsupportedComparisonException</code>
	 */
	public UnsupportedComparisonException()
	{
		super();
	}

	/**
	 * Constructs a new <code>UnsupportedComparisonException</code>
	 * 
	 * @param lhs
	 * @param rhs
	 */
	public UnsupportedComparisonException(Object lhs, Object rhs)
	{
		// Both operands must be non-null, since their class names feed both the message and the
		// message arguments.
		super(getMessage(lhs, rhs),
			new String[]
			{
				lhs.getClass().getName(),
				rhs.getClass().getName()					
			});
			
		this.lhs = lhs;
		this.rhs = rhs;
	}

	/**
	 * Constructs a new <code>UnsupportedComparisonException</code>
	 * 
	 * @param lhs
	 * @param rhs
	 * @param t
	 */
	public UnsupportedComparisonException(Object lhs, Object rhs, Throwable t)
	{
		super(getMessage(lhs, rhs), t);
		this.lhs = lhs;
		this.rhs = rhs;
	}
	
	/**
	 * Helper method to get default message string shared internally
	 * 
	 * @param lhs
	 * @param rhs
	 * @return message string to be used in exception contructors
	 */
	private static String getMessage(Object lhs, Object rhs)
	{
		// {0} takes the class name of lhs and {1} that of rhs, e.g. a String and an Integer give
		// "origin of class java.lang.String and destination of class java.lang.Integer".
		return MessageFormat.format("Could not convert origin of class {0} and destination of class {1} to the same type", 
										new String [] {lhs.getClass().getName(), rhs.getClass().getName()});
	}	
}
