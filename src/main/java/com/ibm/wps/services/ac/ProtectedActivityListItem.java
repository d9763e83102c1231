package com.ibm.wps.services.ac;

import com.ibm.portal.ListModel;

/**
 * An item in a {@link ProtectedActivityList}.
 */
public interface ProtectedActivityListItem
    extends ListModel
{
    /**
     * Besides getProtectedActivity, an item is itself a ListModel, so it is a list in its own
     * right rather than a plain holder.
     */
    String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16,"
        + " (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights -"
        + " Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Access the {@link ProtectedActivity}.
     * 
     * @return {@link ProtectedActivity}
     */
    ProtectedActivity getProtectedActivity ();
}
