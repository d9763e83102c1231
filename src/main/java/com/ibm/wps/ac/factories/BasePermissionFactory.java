package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/** 
 * This is an interface used to define methods  
 * returning a Permission Objects for use with the Access Control Client. 
 * This interface depends on ObjectIDs.
 * 
 */

public interface BasePermissionFactory {

    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Declared once here, so every factory implementation must supply it alongside its own
     * methods.
     */
    public PermissionCollection getChangeAccessRightsPermissions(ObjectID permissionObjectID);

}
