/*
 * Static factories returning new empty mutable collections: a HashMap, a HashSet, or an ArrayList
 * as a Collection. Each call creates a fresh instance, so two callers never receive the same
 * object.
 */
package com.ibm.wps.services.events;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CollectionFactory
{
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    public final static Map newMap()
    {
        return new HashMap();
    }


    public final static Set newSet()
    {
        return new HashSet();
    }


    public final static Collection newCollection()
    {
        return new ArrayList();
    }
}
