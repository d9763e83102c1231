/*
 * Gives a set stored as the keys of a new SmallMap. SetOnMap puts a shared marker value in for
 * each added element and answers queries through the map's key set.
 */
package com.ibm.wps.state.utils.collections;

import com.ibm.wps.util.collections.SmallMap;

public class SmallSet
extends SetOnMap
{
//Group: 1. Static Data
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

//Group: 8. Public Constructors
	/**
	 * Constructor
	 */
	public SmallSet()
	{
		super(new SmallMap());
	}

	/**
	 * Constructor
	 * @param initialCapacity
	 */
	public SmallSet(int initialCapacity)
	{
		// The capacity is passed unchanged to the backing SmallMap.
		super(new SmallMap(initialCapacity));
	}

}
