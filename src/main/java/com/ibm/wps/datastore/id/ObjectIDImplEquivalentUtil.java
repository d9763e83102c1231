package com.ibm.wps.datastore.id;

import com.ibm.portal.ObjectID;

/**
 * Utility methods for implementing ObjectIDImplEquivalent object ids
 */
public class ObjectIDImplEquivalentUtil
{
    private static final String copyright =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, "
            + "5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 "
            + "- All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    /**
     * Delegates to the underlying ObjectIDImpl, so an equivalent compares exactly as that id does.
     * The assert only runs with assertions enabled.
     */
    public static boolean equals(ObjectIDImplEquivalent oie, Object obj)
    {
        final ObjectID objImpl = oie.getObjectIDImpl();
        assert objImpl instanceof ObjectIDImpl; // don't change the implementation to compare based on IDs
        return objImpl.equals(obj);
    }

    /**
     * Delegates to the same object as equals, keeping the equals/hashCode contract for hash-based
     * collections.
     */
    public static int hashCode(ObjectIDImplEquivalent oie)
    {
        final ObjectID objImpl = oie.getObjectIDImpl();
        assert objImpl instanceof ObjectIDImpl; // don't change the implementation to include IDs
        return objImpl.hashCode(); // must return the same hash code as a regular ObjectIDImpl
    }

}
