package com.ibm.wps.ac.factories;

import com.ibm.wps.ac.PermissionCollection;

/**
 * No method takes an ID, so the permissions apply to tags in general, never to one particular tag
 * or tagged resource.
 */
public interface TagPermissionFactory extends BasePermissionFactory {

    /**
     * Implicitly public static final, and inlined into the classes that read it.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Examplesoft 2001, 2012 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Examplesoft.";

    /**
     * Checks if an identity can create a private tag
     */
    public PermissionCollection getCreatePrivateTagPermissions();

    /**
     * Checks if an identity can create a collaborative tag
     */
    public PermissionCollection getCreateCollaborativeTagPermissions();

    /**
     * Checks if an identity can create an author tag
     */
    public PermissionCollection getCreateAuthorTagPermissions();

    /**
     * Check if a caller has delete permission on all tags
     */
    public PermissionCollection getDeleteAllTagPermissions();

    /**
     * Checks if an identity can view a tag
     */
    public PermissionCollection getViewTagPermissions();


}
