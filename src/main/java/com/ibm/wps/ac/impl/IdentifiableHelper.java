package com.ibm.wps.ac.impl;

import com.ibm.portal.Identifiable;
import com.ibm.wps.datastore.ac.ProtectedResourceBaseRO;

import java.util.Collection;
import java.util.Iterator;

/**
 * These type tests look only at the first element, so a mixed collection is judged by whatever the
 * iterator yields first.
 */
public class IdentifiableHelper {
    
    /**
     * Copyright.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Vendor Inc. 2001, 2005 - All Rights reserved. " + "US Government Users Restricted Rights - "
                                            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
                                            + "Contract with Example Vendor Inc.";

    /**
     * @param c
     * @return boolean true if c is not null and the first object contained in c, if any, is an instance of Identifiable.
     *         False otherwise.
     */
    static boolean isCollectionOfIdentifiableObjects(Collection c) {
        if ( c == null )
            return false;

        Iterator i = c.iterator();
        // An empty collection gives false, the same as null.
        if ( i.hasNext() )
            return (i.next() instanceof Identifiable);
        else
            return false;
    }

    /**
     * @param c
     * @return boolean true if c is not null and the first object contained in c, if any, is an instance of
     *         ProtectedResourceBaseRO. False otherwise.
     */
    static boolean isCollectionOfProtectedResources(Collection c) {
        if ( c == null )
            return false;

        Iterator i = c.iterator();
        // Same rule as above: a null or empty collection gives false.
        if ( i.hasNext() ) {
            Object o = i.next();
            if ( o instanceof ProtectedResourceBaseRO )
                return true;
        }
        return false;
    }
}
