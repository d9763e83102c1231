package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * All four methods take one ObjectID, create included, so even a create check must name an
 * existing object.
 */
public interface PolicyPermissionFactory extends BasePermissionFactory {

    /**
     * A compile-time constant, implicitly public static final. Readers inline it and must be
     * recompiled if it changes.
     */
    static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright Examplesoft 2001, 2012 - All Rights reserved. US Government Users " +
        "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Examplesoft.";

    /**
     * Returns a PermissionCollection object for viewing a policy.
     */
    public PermissionCollection getViewPolicyPermissions(ObjectID nodeOID);

    /**
     * Returns a PermissionCollection object for modifying a policy.
     */
    public PermissionCollection getModifyPolicyPermissions(ObjectID nodeOID);

    /**
     * Returns a PermissionCollection object for deleting a policy.
     */
    public PermissionCollection getDeletePolicyPermissions(ObjectID nodeOID);

    /**
     * Returns a PermissionCollection object for creating a policy.
     */
    public PermissionCollection getCreatePolicyPermissions(ObjectID nodeOID);

}
