/*
 * Gives the permission collection checked for managing markups, built from the inherited
 * EDIT_MARKUPS permission.
 */
package com.ibm.wps.ac.factories.impl;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.MarkupPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;
import com.ibm.wps.ac.impl.PermissionCollectionKey;

public class MarkupPermissionFactoryImpl extends BasePermissionFactoryImpl implements MarkupPermissionFactory
{
    public PermissionCollection getManageMarkupPermission()
    {
        // setKey tags the collection MANAGE_MARKUP before it is returned.
        return setKey(getPermissionCollection(EDIT_MARKUPS), PermissionCollectionKey.MANAGE_MARKUP);
    }
}
