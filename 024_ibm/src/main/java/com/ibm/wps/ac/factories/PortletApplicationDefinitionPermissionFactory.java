/*
 * Declares how callers obtain the permission sets for portlet application operations. These cover
 * creating, duplicating, editing, enabling, disabling and deleting applications, and reading or
 * changing their locales and settings. Every method returns a PermissionCollection. Apart from the
 * two create methods, each takes a single ObjectID named domain that selects what the check
 * applies to.
 */
package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.datastore.domains.DatabaseDomain;

public interface PortletApplicationDefinitionPermissionFactory extends BasePermissionFactory {

    /**
     * As an interface field this is implicitly public, static and final, so it is one compile-time
     * string constant inherited by implementers.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Examplesoft 2001, 2012 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Examplesoft.";

    /**
     * The no-argument form gives no target, while the overload below names one as a DatabaseDomain
     * rather than an ObjectID.
     */
    public PermissionCollection getCreatePortletApplicationPermissions();

    public PermissionCollection getCreatePortletApplicationPermissions(DatabaseDomain targetDomain);

    public PermissionCollection getDeletePortletApplicationPermissions(ObjectID domain);

    public PermissionCollection getDuplicatePortletApplicationPermissions(ObjectID domain);

    public PermissionCollection getEditPortletApplicationPermissions(ObjectID domain);

    /**
     * Each locale and setting operation has its own method. Adding an operation to this interface
     * means every implementing class must then provide it too.
     */
    public PermissionCollection getAddPortletApplicationLocalePermissions(ObjectID domain);

    public PermissionCollection getDeletePortletApplicationLocalePermissions(ObjectID domain);

    public PermissionCollection getDeletePortletApplicationSettingPermissions(ObjectID domain);

    public PermissionCollection getDisablePortletApplicationPermissions(ObjectID domain);

    public PermissionCollection getEnablePortletApplicationPermissions(ObjectID domain);

    public PermissionCollection getGetPortletApplicationInfoPermissions(ObjectID domain);

    public PermissionCollection getGetPortletApplicationPortletsPermissions(ObjectID domain);

    public PermissionCollection getGetPortletApplicationsPermissions(ObjectID domain);

    public PermissionCollection getGetPortletApplicationSettingsPermissions(ObjectID domain);

    public PermissionCollection getQueryPortletApplicationPermissions(ObjectID domain);

    public PermissionCollection getSetPortletApplicationDefaultLocalePermissions(ObjectID domain);

    public PermissionCollection getSetPortletApplicationLocalePermissions(ObjectID domain);

    public PermissionCollection getSetPortletApplicationSettingPermissions(ObjectID domain);

    public PermissionCollection getUpdatePortletApplicationPermissions(ObjectID domain);
}
