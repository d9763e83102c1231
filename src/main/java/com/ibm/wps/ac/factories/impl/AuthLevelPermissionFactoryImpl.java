package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.AuthLevelPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;

/**
 * The auth level a page or portlet definition requires is read with the resource's view
 * permission and set with its edit permission; the auth level configuration is a portal setting.
 */
public class AuthLevelPermissionFactoryImpl extends BasePermissionFactoryImpl implements AuthLevelPermissionFactory {

    public PermissionCollection getViewResourceAuthLevelPermissions(ObjectID resourceOID) {
        return getPermissionCollection(Action.VIEW, resourceOID);
    }

    public PermissionCollection getEditResourceAuthLevelPermissions(ObjectID resourceOID) {
        return getPermissionCollection(Action.EDIT, resourceOID);
    }

    public PermissionCollection getViewAuthLevelConfigurationPermissions() {
        return VIEW_PORTALSETTINGS_PERMISSION_COLLECTION;
    }
}
