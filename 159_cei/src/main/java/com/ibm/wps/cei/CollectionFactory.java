/*
 * Builds the package's internal collections, each wrapped by Collections.synchronizedMap,
 * synchronizedSet or synchronizedList so that single calls lock the wrapper, though iterating
 * still needs the caller to hold that lock.
 */
package com.ibm.wps.cei;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handles creation of internal collection objects.
 * 
 */
public class CollectionFactory  {
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    static final Map 	newMap() { return Collections.synchronizedMap(new HashMap()); }
    static final Set 	newSet() { return Collections.synchronizedSet(new HashSet()); }
    static final List 	newCollection() { return Collections.synchronizedList(new ArrayList()); }
    /**
     * Copies coll's elements into a new ArrayList, so later changes to coll do not reach the
     * result; a null coll throws NullPointerException.
     */
    static final List 	newCollection(Collection coll) { 
        return Collections.synchronizedList(new ArrayList(coll)); 
    }
    
}
