package com.ibm.wps.ac.factories;

import com.ibm.wps.ac.PermissionCollection;

/**
 * No method takes an ID, so the permissions cannot depend on which rating, or which rated
 * resource, is involved.
 */
public interface RatingPermissionFactory extends BasePermissionFactory {

    /**
     * Implicitly public static final. It is inlined into the classes that read it.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Examplesoft 2001, 2012 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Examplesoft.";

    /**
     * Checks if an identity can create a private rating
     */
    public PermissionCollection getCreatePrivateRatingPermissions();

    /**
     * Checks if an identity can create a collaborative rating
     */
    public PermissionCollection getCreateCollaborativeRatingPermissions();

    /**
     * Check if a caller has delete permission on all ratings
     */
    public PermissionCollection getDeleteAllRatingPermissions();

    /**
     * Checks if an identity can view a rating
     */
    public PermissionCollection getViewRatingPermissions();


}
