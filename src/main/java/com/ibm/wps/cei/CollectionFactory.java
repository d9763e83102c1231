/*
 * Creates the hash map, hash set and array list used by the event controller classes in this
 * package, so all of them use the same implementations; each call returns a new empty instance.
 */
package com.ibm.wps.cei;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CollectionFactory {
	
	private static final String	COPYRIGHT	= "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Ltd. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
	
	static final Map newMap() {
		return new HashMap();
	}

	static final Set newSet() {
		return new HashSet();
	}

	static final Collection newCollection() {
		return new ArrayList();
	}
}
