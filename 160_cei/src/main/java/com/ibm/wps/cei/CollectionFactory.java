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
 * Factory class to generate specific collections in one place.
 * If you want to change collection type in the implementation,
 * change it here for all the collections in the library
 *
 */
public class CollectionFactory {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "	//$NON-NLS-1$
                               + "5724-E76, 5724-E77, and 5655-M44, "						//$NON-NLS-1$
                               + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "	//$NON-NLS-1$
                               + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "   //$NON-NLS-1$
                               + "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Creates a synchronized HashMap collection
     * @return created collection
     */
    static final Map newMap() {
        // Single calls are synchronized, but iterating any of these collections needs a
        // synchronized block on the returned object, or concurrent changes can throw
        // ConcurrentModificationException.
        return Collections.synchronizedMap(new HashMap());
    }

    /**
     * Creates a synchronized HashSet collection
     * @return created collection
     */
    static final Set newSet() {
        return Collections.synchronizedSet(new HashSet());
    }

    /**
     * Creates a synchronized ArrayList collection
     * @return created collection
     */
    static final List newCollection() {
        // Same list type as the copying overload, so both overloads return interchangeable lists.
        return Collections.synchronizedList(new ArrayList());
    }

    /**
     * Creates a synchronized ArrayList collection
     * @param aColl original collection
     * @return created collection
     */
    static final List newCollection(final Collection aColl) {
        // The elements are copied into a new list, so later changes to aColl are not seen here,
        // and a null aColl throws NullPointerException.
        return Collections.synchronizedList(new ArrayList(aColl));
    }
}
