package com.ibm.wps.cei;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

public class InterfaceCrawler
{
	private static final String	COPYRIGHT	= "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Ltd. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	/**
	 * Entries are never removed, so every class passed in stays referenced here.
	 */
	private static final transient Map class2iface = CollectionFactory.newMap();

	/**
	 * Returns all interfaces implemented by the given class, including those of its superclasses
	 * and super-interfaces. Results are cached per class.
	 * 
	 * @param cls
	 *            the class to inspect
	 * @return the collected interfaces
	 */
	public static Collection getInterfaces(Class cls)
	{
		Collection coll = (Collection) class2iface.get(cls);
		if (coll == null)
		{
			coll = new HashSet();
			getInterfaces(coll, cls);
			// The class itself is included only when it is an interface.
			if (cls.isInterface())
				coll.add(cls);
			class2iface.put(cls, coll);
		}
		return coll;
	}

	private static final void getInterfaces(Collection coll, Class cls)
	{
		// Recursion ends past Object, and for interfaces, whose superclass is null.
		if (cls != null)
		{
			getInterfaces(coll, cls.getInterfaces());
			getInterfaces(coll, cls.getSuperclass());
		}
	}

	private static final void getInterfaces(Collection coll, Class[] interfaces)
	{
		for (int i = 0; i < interfaces.length; i++)
		{
			coll.add(interfaces[i]);
			// Superinterfaces are followed recursively; the HashSet collapses duplicates reached
			// through several paths.
			getInterfaces(coll, interfaces[i].getInterfaces());
		}
	}
}
