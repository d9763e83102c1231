/*
 * Declares the permission sets for transformation application definitions, each returned as a
 * PermissionCollection. Create takes no argument, while delete, edit and update each take the
 * ObjectID of the definition concerned.
 */
package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

public interface TransformationApplicationDefinitionPermissionFactory extends BasePermissionFactory {

    /**
     * As an interface field this is implicitly public, static and final, and so is one constant
     * inherited by implementers.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Examplesoft 2001, 2012 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Examplesoft.";

    public PermissionCollection getCreateTransformationApplicationPermissions();

    public PermissionCollection getDeleteTransformationApplicationPermissions(ObjectID transformApplicationDefinitionID);

    public PermissionCollection getEditTransformationApplicationPermissions(ObjectID transformApplicationDefinitionID);

    public PermissionCollection getUpdateTransformationApplicationPermissions(ObjectID transformApplicationDefinitionID);
}
