package com.ibm.wps.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 
* Extracts the set of interfaces... 
*/

public class InterfaceCrawler
{
    //for performance reason  ensures the same Class object doesn't get parsed for interface information  
    private final static transient Map<Class, List<Class>> class2iface =
            //use identity hash map  for slightly better runtime performance --and there's no requirement to use == or equals
            Collections.synchronizedMap(new IdentityHashMap<Class, List<Class>>());
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
                                              "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users " + 
                                              "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + 
                                              "Schedule Contract with IBM Corp.";

    /**
     * Gets the interfaces for a particular class
     * @param aClass the class for which interfaces are stripped out
     * @return a list of Class objects(or an empty list
     */
    static public List<Class> getInterfaces(Class aClass)
    {
        // The cache is keyed by Class identity and never evicted. Two threads may compute the same
        // class at once; both lists hold the same interfaces, and the last put wins. The returned
        // list is the cached one, so callers must not modify it.
        List l = (List)class2iface.get(aClass);
        if(l == null)
        {
            // The set removes interfaces reached through several paths, so the order of the
            // resulting list is unspecified.
            Set<Class> tmpList = new HashSet<Class>();

            //recursively get superinterfaces and superclassesg
            getInterfaces(tmpList, aClass);

            //only in cases of interfaces too
            if(aClass.isInterface())tmpList.add(aClass);

            l = new ArrayList<Class>(tmpList);
            class2iface.put(aClass, l);
        }
        return l;
    }
    /**
     * Collects the interfaces of a class and of its superclasses
     * @param interfaces the set that receives the interfaces
     * @param aKlass the class to inspect, may be null
     */
    static private final void getInterfaces(Set<Class> interfaces, Class aKlass)
    {
        // Recursion stops when getSuperclass returns null, as for Object, for interfaces and for
        // primitives.
        if(aKlass != null)
        {
            getInterfaces(interfaces, aKlass.getInterfaces());
            getInterfaces(interfaces, aKlass.getSuperclass());
        }
    }

    private static final void getInterfaces(Set<Class> interfaces, Class[] anInterfaceArray)
    {
        for(int i = 0; i < anInterfaceArray.length; i++)
        {
            // Shared superinterfaces are visited again, but the set absorbs the duplicates.
            interfaces.add(anInterfaceArray[i]);
            //recursively get interface inheritance
            getInterfaces(interfaces, anInterfaceArray[i].getInterfaces());
        }
    }
}
