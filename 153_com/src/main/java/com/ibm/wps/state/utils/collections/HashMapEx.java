/*
 * Adds to the commons-collections HashedMap a way to fetch the stored map entry for a key, not
 * just its value. Instances come only from subclasses or code in the same package, since the
 * constructor is protected.
 */
package com.ibm.wps.state.utils.collections;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

import org.apache.commons.collections.map.HashedMap;

public class HashMapEx
extends HashedMap
implements MapEx
{
//Group: 1. Static Data
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(HashMapEx.class);

//Group: 3. Query Methods

	/* (non-Javadoc)
	 * @see com.ibm.wps.state.utils.collections.MapEx#entry(java.lang.Object)
	 */
	public Map.Entry entry(Object key)
	{
		// The inherited getEntry looks the key up with the map's own hashing and gives back the
		// live internal entry, or null when the key has no mapping.
		return getEntry(key);
	}

	/**
	 * Constructor
	*/
	protected HashMapEx()
	{}

}
