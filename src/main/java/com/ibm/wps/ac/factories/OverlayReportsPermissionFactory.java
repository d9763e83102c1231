package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * Creates objects that encapsulate domains' need for authorisation on resources of type Report. 
 *
 */
public interface OverlayReportsPermissionFactory extends BasePermissionFactory {

    /**
     * Implicitly public static final. As a compile-time constant it is inlined into every class
     * that reads it, so those classes need recompiling after a change.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Examplesoft 2001, 2012 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Examplesoft.";

    /**
     * Checks if an identity can view overlay reports on a given resource. 
     */
    public PermissionCollection getViewOverlayReportsOnResourcePermissions(ObjectID resourceOid);

    /**
     * Checks if an identity can view overlay reports in general.
     */
    public PermissionCollection getViewOverlayReportsInGeneral();
}
