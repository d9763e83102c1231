/*
 * Reports whether a collection holds Identifiable objects, judged by its first element, so that
 * EntitlementsImpl.createFiltered can choose between reading each element's ObjectID and casting
 * elements to ObjectID directly.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.Identifiable;

import java.util.Collection;
import java.util.Iterator;

public class IdentifiableHelper
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Corp.";
       
    // Decides by the first element only.
    static boolean isCollectionOfIdentifiableObjects(Collection c)
    {
        // A null collection yields false instead of throwing.
        if (c == null)
            return false;
        Iterator i = c.iterator();
        // An empty collection also yields false.
        if (i.hasNext()) {
            return i.next() instanceof Identifiable;
        } else
            return false;
    }
}
