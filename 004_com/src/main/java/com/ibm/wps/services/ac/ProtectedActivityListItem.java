/*
 * Wraps one protected activity as an entry of a portal list model: the item is itself a ListModel
 * and also returns the ProtectedActivity it stands for, such as DELETE_RESOURCE or
 * DISPLAY_RESOURCE.
 */
package com.ibm.wps.services.ac;

import com.ibm.portal.ListModel;

public interface ProtectedActivityListItem
    extends ListModel
{
    String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                          "5724-E76 and 5724-E77, " +
                          "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
                          "US Government Users Restricted Rights - Use, duplication " +
                          "or disclosure restricted by GSA ADP Schedule Contract " +
                          "with IBM Corp.";

    /**
     * Return the protected activity.
     * 
     * @return ProtectedActivity
     **/
    public ProtectedActivity getProtectedActivity();

}
