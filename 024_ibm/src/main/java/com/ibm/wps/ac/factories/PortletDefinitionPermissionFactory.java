/*
 * Declares the permission sets a caller needs for portlet definition operations. These include
 * delete, duplicate, edit, instantiate, viewing information, enable, disable and query, and
 * managing locales, settings and caching settings. Edit and personalize also have separate
 * variants for provided definitions. Every method returns a PermissionCollection and identifies
 * its targets by ObjectID.
 */
package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

public interface PortletDefinitionPermissionFactory extends BasePermissionFactory {

    /**
     * As an interface field this is implicitly public, static and final, and so is a single
     * constant inherited by implementers.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Examplesoft 2001, 2012 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Examplesoft.";

    public PermissionCollection getDeletePortletDefinitionPermissions(ObjectID id);

    /**
     * This method takes two ids, a source and a target, while the widget wrapper variant below
     * takes only the widget's id.
     */
    public PermissionCollection getDuplicatePortletDefinitionPermissions(ObjectID sourceId, ObjectID targetId);
    
    public PermissionCollection getDuplicateWidgetWrapperPortletDefinitionPermissions(ObjectID widgetId);

    public PermissionCollection getEditPortletDefinitionPermissions(ObjectID definitionId);

    public PermissionCollection getInstantiatePortletDefinitionPermissions(ObjectID definitionId);

    public PermissionCollection getViewPortletDefinitionInformationPermissions(ObjectID definitionId);

    public PermissionCollection getAddPortletDefinitionLocalePermissions(ObjectID id);

    public PermissionCollection getDeletePortletDefinitionLocalePermissions(ObjectID id);

    public PermissionCollection getDeletePortletDefinitionSettingPermissions(ObjectID id);

    public PermissionCollection getDisablePortletDefinitionPermissions(ObjectID id);

    public PermissionCollection getEnablePortletDefinitionPermissions(ObjectID id);

    public PermissionCollection getQueryPortletDefinitionPermissions(ObjectID id);

    public PermissionCollection getSetPortletDefinitionDefaultLocalePermissions(ObjectID id);

    public PermissionCollection getSetPortletDefinitionLocalePermissions(ObjectID id);

    public PermissionCollection getSetPortletDefinitionSettingPermissions(ObjectID id);

    public PermissionCollection getSetPortletCachingeSettingsPermissions(ObjectID id);

    /**
     * The two provided-definition methods take the same single id as the others but are separate
     * abstract methods, so every implementer must supply each one.
     */
    public PermissionCollection getEditProvidedPortletDefinitionPermissions(ObjectID id);

    public PermissionCollection getPersonalizeProvidedPortletDefinitionPermissions(ObjectID id);

}
