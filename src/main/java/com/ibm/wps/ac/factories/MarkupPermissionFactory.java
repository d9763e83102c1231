package com.ibm.wps.ac.factories;

import com.ibm.wps.ac.PermissionCollection;

/**
 * This is a simple interface used to define methods  
 * returning a PermissionCollection for use with the Access Control Client.
 * This interface does not depend on anything being passed in.
 */

public interface MarkupPermissionFactory extends BasePermissionFactory {

    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * The name is singular, but it returns a collection like every other method, and it takes no
     * argument.
     */
    public PermissionCollection getManageMarkupPermission();
    
}
