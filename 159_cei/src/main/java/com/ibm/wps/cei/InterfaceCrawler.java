package com.ibm.wps.cei;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Indexes the implemented interfaces for a given Class.
 * 
 */
public class InterfaceCrawler {
    /**
     * Keyed by identity, so same-named classes from different loaders get separate entries;
     * entries are never removed.
     */
    private static final transient Map<Class, List<Class>> 	class2iface = Collections.synchronizedMap(new IdentityHashMap<Class, List<Class>>());
	protected static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";


    /**
     * Given a class, returns a list of all implemented interfaces for that class.
     * The results will also include all implemented interfaces of super classes.
     * The order of results in the list is undefined.
     * @param clazz Base class
     * @return the List containing interfaces.
     */
    public static List<Class> getInterfaces(Class clazz) {
        // The lookup and put are not atomic, so two threads may both build a list; the later put
        // replaces the earlier.
        List<Class> c = class2iface.get(clazz);
        if (c == null) {
        	Set<Class> 			set  = new HashSet<Class>();
        	getInterfaces(set, clazz);
    		// The walk below never adds clazz itself, so an interface is added to its own result
    		// here.
    		if (clazz.isInterface()) set.add(clazz);
			// This list is cached and returned to every caller, so changing it changes later
			// results.
			c = new ArrayList<Class>(set);
			class2iface.put(clazz, c);
        }
        return c;
    }
    // Utility methods
	private static final void getInterfaces(Set<Class> set, Class clazz) {
        // Recursion ends when getSuperclass returns null, as for Object, interfaces and
        // primitives.
        if (clazz != null) {			
			getInterfaces(set, clazz.getInterfaces());
			getInterfaces(set, clazz.getSuperclass());
        }
     }

	private static final void getInterfaces(Set<Class> set, Class[] interfaces) {
		for (int i=0; i < interfaces.length;  i++) {
			set.add(interfaces[i]);
			getInterfaces(set, interfaces[i].getInterfaces());
		}
     }

}
