/*
 * Marks a ListModel as a list of protected activities, the input that
 * PermissionFactory.getProtectedActivityListPermissions turns into a PermissionCollection; it adds
 * no methods of its own.
 */
package com.ibm.wps.services.ac;

import com.ibm.portal.ListModel;

public interface ProtectedActivityList
    extends ListModel
{
    String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                          "5724-E76 and 5724-E77, " +
                          "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
                          "US Government Users Restricted Rights - Use, duplication " +
                          "or disclosure restricted by GSA ADP Schedule Contract " +
                          "with IBM Corp.";
}
