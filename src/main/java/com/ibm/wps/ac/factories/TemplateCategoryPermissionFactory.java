package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * Only create takes a domain OID. Delete, view, modify and add-template take the category's own
 * OID.
 */
public interface TemplateCategoryPermissionFactory extends BasePermissionFactory {

    /**
     * A compile-time constant, implicitly public static final, inlined into its readers.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Examplesoft 2001, 2012 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Examplesoft.";

    /**
     * Returns a permission object that can be used to check if a
     * specific caller identity can create a template category in
     * a specific domain (e.g. local, remote etc...)
     *
     */
    public PermissionCollection getCreateTemplateCategoryPermissions(ObjectID domainOid);

    /**
     * Returns a permission object that can be used to check if a
     * specific caller identity can delete an existing template category
     * in a specific domain (e.g. local, remote etc...)
     *
     */
    public PermissionCollection getDeleteTemplateCategoryPermissions(ObjectID templateCategoryOid);

    /**
     * Returns a permission object that can be used to check if a
     * specific caller identity can view an existing template category
     * in a specific domain (e.g. local, remote etc...)
     *
     */
    public PermissionCollection getViewTemplateCategoryPermissions(ObjectID templateCategoryOid);

    /**
     * Returns a permission object that can be used to check if a
     * specific caller identity can modify an existing template category
     * in a specific domain (e.g. local, remote etc...)
     *
     */
    public PermissionCollection getModifyTemplateCategoryPermissions(ObjectID templateCategoryOid);

    /**
     * This takes the category's OID rather than the template's, so the check concerns the category
     * being added to.
     */
    public PermissionCollection getAddTemplatePermissions(ObjectID templateCategoryOid);
}
