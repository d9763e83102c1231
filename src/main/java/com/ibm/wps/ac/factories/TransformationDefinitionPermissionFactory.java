/*
 * Declares the permission sets for transformation definitions and the entities within them, each
 * returned as a PermissionCollection. Entity checks take two ObjectIDs and definition checks take
 * one.
 */
package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * <p>
 * Defines the methods used to request permissions for callers based on the
 * operations they wish to perform in the scope of transformations.
 * 
 */

public interface TransformationDefinitionPermissionFactory extends BasePermissionFactory {

    /**
     * As an interface field this is implicitly public, static and final, a single compile-time
     * constant shared by implementers.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Examplesoft 2001, 2012 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Examplesoft.";

    /**
     * The definition ObjectID comes first and the entity ObjectID second. The delete variant below
     * uses the same order, so swapping the arguments would check the wrong objects.
     */
    public PermissionCollection getCreateTransformationEntityPermissions(ObjectID transformDefinitionID, ObjectID transformationEntityID);

    public PermissionCollection getDeleteTransformationEntityPermissions(ObjectID transformDefinitionID, ObjectID transformationEntityID);

    public PermissionCollection getCreateTransformationDefinitionPermissions(ObjectID transformationID);

    public PermissionCollection getDeleteTransformationDefinitionPermissions(ObjectID transformationID);

    public PermissionCollection getViewTransformationDefinitionPermissions(ObjectID transformationID);

}
