/*
 * Builds maps that judge their values through one EqualsPredicate. Each map from newMap is a new
 * SmallMapValuePredicate holding the factory's predicate, so every map from one factory hashes and
 * compares values the same way.
 */
package com.ibm.wps.state.utils.collections;

import com.ibm.utilities.collections.EqualsPredicate;

import java.util.Map;

public class MapFactoryValuePredicate
implements Collections.MapFactory
{
//Group: 1. Static Data
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

//Group: 2. Instance Data
	protected final EqualsPredicate valuePred;

	/* (non-Javadoc)
	 * @see com.ibm.wps.state.utils.collections.Collections.MapFactory#newMap(int)
	 */
	public Map newMap(int initialCapacity)
	{
		// The capacity goes straight to the SmallMap constructor.
		return new SmallMapValuePredicate(valuePred, initialCapacity);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.state.utils.collections.Collections.MapFactory#newMap()
	 */
	public Map newMap()
	{
		return new SmallMapValuePredicate(valuePred);
	}

//Group: 8. Public Constructors
	/**
	 * Constructor
	 * @param valuePred
	*/
	public MapFactoryValuePredicate(EqualsPredicate valuePred)
	{
		// The predicate is kept as given, with no null check, and is shared by all maps this
		// factory creates.
		this.valuePred = valuePred;
	}

}
