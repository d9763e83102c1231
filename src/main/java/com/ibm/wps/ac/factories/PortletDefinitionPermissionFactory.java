/*
 * Declares the portlet definition permission checks that PortletDefinitionPermissionFactoryImpl
 * implements. Each takes the definition's ObjectID and returns a PermissionCollection. Only the
 * duplicate check also takes a parent application ID.
 */
package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * Provides accessors to create permissions related to PortletDefinitions.
 */
public interface PortletDefinitionPermissionFactory
    extends BasePermissionFactory {
    String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
                              "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
                              "US Government Users Restricted Rights - Use, duplication or disclosure " +
                              "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The implementation asks only for DELETE on the definition and adds nothing for the parent
     * application.
     */
    PermissionCollection getDeletePortletDefinitionPermissions(final ObjectID portletDefintionID);

    /**
     * The implementation requests add-child on portlet applications, VIEW on this second ID and
     * VIEW on the definition.
     */
    PermissionCollection getDuplicatePortletDefinitionPermissions(final ObjectID portletDefintionID,
                                                                  final ObjectID applicationDefintionID);

    /**
     * In the implementation this collection holds EDIT and DELETE on the definition, and the
     * locale, setting and caching checks below reuse it.
     */
    PermissionCollection getEditPortletDefinitionPermissions(final ObjectID portletDefinitionOID);

    PermissionCollection getInstantiatePortletDefinitionPermissions(final ObjectID portletDefinitionOID);

    PermissionCollection getViewPortletDefinitionInformationPermissions(final ObjectID portletDefinitionOID);

    PermissionCollection getAddPortletDefinitionLocalePermissions(final ObjectID portletDefinitionOID);

    PermissionCollection getDeletePortletDefinitionLocalePermissions(final ObjectID portletDefinitionOID);

    PermissionCollection getDeletePortletDefinitionSettingPermissions(final ObjectID portletDefinitionOID);

    /**
     * The implementation gates disabling on DELETE of the definition, and enabling on the disable
     * collection.
     */
    PermissionCollection getDisablePortletDefinitionPermissions(final ObjectID portletDefinitionOID);

    PermissionCollection getEnablePortletDefinitionPermissions(final ObjectID portletDefinitionOID);

    PermissionCollection getQueryPortletDefinitionPermissions(final ObjectID portletDefinitionOID);

    PermissionCollection getSetPortletDefinitionDefaultLocalePermissions(final ObjectID portletDefinitionOID);

    PermissionCollection getSetPortletDefinitionLocalePermissions(final ObjectID portletDefinitionOID);

    PermissionCollection getSetPortletDefinitionSettingPermissions(final ObjectID portletDefinitionOID);

    PermissionCollection getSetPortletCachingeSettingsPermissions(final ObjectID portletDefinitionOID);

    /**
     * The implementation returns the view-information collection unchanged for this check.
     */
    PermissionCollection getRetrieveInstalledPortletFilterListPermissions(final ObjectID portletDefinitionOID);
}
