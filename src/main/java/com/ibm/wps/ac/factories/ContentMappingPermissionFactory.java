/*
 * Declares lookups of the permission collections that guard viewing, creating, editing and
 * deleting content mappings on a resource, plus delegating variants and one general manage
 * permission. It does not extend the base permission factory and identifies resources by
 * Identifiable rather than ObjectID.
 */
package com.ibm.wps.ac.factories;

import com.ibm.portal.Identifiable;
import com.ibm.wps.ac.PermissionCollection;

public interface ContentMappingPermissionFactory
{
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public PermissionCollection getDeleteContentMappingPermissions(Identifiable resource);
    
    public PermissionCollection getEditContentMappingPermissions(Identifiable resource);
    
    public PermissionCollection getCreateContentMappingPermissions(Identifiable resource);

    public PermissionCollection getViewContentMappingPermissions(Identifiable resource);
 
    /**
     * Delegating variants take a second identity beside the resource; create also has a
     * one-argument overload without it.
     */
    public PermissionCollection getDeleteDelegatingContentMappingPermissions(Identifiable resource, Identifiable restrictedIdentity);
    
    public PermissionCollection getEditDelegatingContentMappingPermissions(Identifiable resource, Identifiable restrictedIdentity);
    
    public PermissionCollection getCreateDelegatingContentMappingPermissions(Identifiable resource, Identifiable restrictedIdentity);

    public PermissionCollection getCreateDelegatingContentMappingPermissions(Identifiable resource);

    public PermissionCollection getViewDelegatingContentMappingPermissions(Identifiable resource);
    
    /**
     * Takes no resource, so the returned collection is not tied to any one mapping.
     */
    public PermissionCollection getManageDelegatingContentMappingPermissions();
}
