package com.ibm.wps.state.utils.collections;

import com.ibm.utilities.collections.EqualsPredicate;

import com.ibm.wps.util.collections.SmallMap;

/**
 * SmallMap whose value hashing and value equality come from valuePred instead of the values' own
 * hashCode and equals.
 */
public class SmallMapValuePredicate
extends SmallMap
{
//Group: 1. Static Data
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

//Group: 2. Instance Data
	protected final EqualsPredicate valuePred;

//Group: 6. Protected Methods
	/**
	 * Hash code of a value as defined by the value predicate.
	 */
	protected int getValueHash(Object value)
	{
		return valuePred.hashCode(value);
	}

	/**
	 * Compares two values using the value predicate.
	 */
	protected boolean valueEquals(Object value, Object other)
	{
		return valuePred.equals(value, other);
	}

//Group: 8. Public Constructors
	/**
	 * Constructor
	 * @param valuePred
	 * @param initialCapacity
	*/
	public SmallMapValuePredicate(EqualsPredicate valuePred, int initialCapacity)
	{
		// valuePred is assigned only after super() returns, so it is still null during any call
		// the superclass constructor makes.
		super(initialCapacity);
		this.valuePred = valuePred;
	}

	/**
	 * Constructor
	 * @param valuePred
	*/
	public SmallMapValuePredicate(EqualsPredicate valuePred)
	{
		super();
		this.valuePred = valuePred;
	}

}
