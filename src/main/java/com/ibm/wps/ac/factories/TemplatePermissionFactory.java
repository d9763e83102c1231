package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.datastore.domains.DatabaseDomain;

/**
 * getInstantiateTemplatePermissions is overloaded. One form takes only the template OID, and the
 * other adds the DatabaseDomain to instantiate in. Create-from-application takes an application
 * OID, while every other method takes a template OID.
 */
public interface TemplatePermissionFactory extends BasePermissionFactory {

    /**
     * Implicitly public static final, and inlined at compile time into the classes reading it.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Examplesoft 2001, 2012 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Examplesoft.";

    /**
     * Returns a permission object that can be used to check if a
     * specific caller identity can create a template from
     * an existing portlet application definition.
     *
     */
    public PermissionCollection getCreateTemplateFromApplicationPermissions(ObjectID applicationOid);

    /**
     * Returns a permission object that can be used to check if a
     * specific caller can create a template from XML.
     *
     */
    public PermissionCollection getCreateTemplateFromXMLPermissions(ObjectID templateOid);

    /**
     * Returns a permission object that can be used to check if a
     * specific caller identity can delete an existing template.
     *
     */
    public PermissionCollection getDeleteTemplatePermissions(ObjectID templateOid);

    /**
     * Returns a permission object that can be used to check if a
     * specific caller identity can view an existing template and its
     * associated information/settings etc...
     *
     */
    public PermissionCollection getViewTemplatePermissions(ObjectID templateOid);

    /**
     * Returns a permission object that can be used to check if a
     * specific caller identity can instantiate a new portlet
     * entity from an existing template.
     *
     */
    public PermissionCollection getInstantiateTemplatePermissions(ObjectID templateOid);

    /**
     * Returns a permission object that can be used to check if a
     * specific caller identity can instantiate a new portlet
     * entity from an existing template in the specified domain
     * (local/remote).
     *
     */
    public PermissionCollection getInstantiateTemplatePermissions(DatabaseDomain domain, ObjectID templateOid);

    /**
        Returns a permission object that can be used to check if a
        specific caller identity can modify an existing template.

        @param templateOid The OID of the template to check.
        @return The permission object.
    */
    public PermissionCollection getModifyTemplatePermissions(ObjectID templateOid);
}
