/*
 * Builds permission collections for acting on a placed portlet. Each one combines a permission on
 * the portlet definition with one on either the parent page or the portlet instance, and passes
 * the result through setKey with the matching PermissionCollectionKey. The property broker factory
 * calls the edit, personalize and three-argument view methods for both ends of a wire. No state is
 * kept between calls.
 */
package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.PortletEntityPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;
import com.ibm.wps.ac.impl.PermissionCollectionKey;

/**
 * Provides accessors to create permissions related to PortletEntities.
 */
public class PortletEntityPermissionFactoryImpl extends BasePermissionFactoryImpl implements PortletEntityPermissionFactory {
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
                                            "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                            "restricted by GSA ADP Schedule Contract with IBM Corp.";

    public PermissionCollection getEditPortletInstancePermissions(ObjectID parentPageOID,
                                                                  ObjectID portletInstanceOID,
                                                                  ObjectID portletDefinitionOID) {
      // Editing a portlet instance requires EDIT on its portlet definition and EDIT on the page
      // that holds it, both in one collection.
      final Permission[] permissions = new Permission[] {
                                                         accessControl.createPermission(Action.EDIT, portletDefinitionOID),
                                                         accessControl.createPermission(Action.EDIT, parentPageOID)
                                                        };
      final PermissionCollection pc = getPermissionCollection(permissions);

      // Property broker create, update and delete checks for global wires are built from this
      // collection, so changing it changes them too.
      return setKey(pc, PermissionCollectionKey.EDIT_PRTLET_INSTANCE);
    }

    public PermissionCollection getPersonalizePortletInstancePermissions(ObjectID parentPageOID,
                                                                         ObjectID portletInstanceOID,
                                                                         ObjectID portletDefinitionOID) {
        // Same shape as editing, with PERSONALIZE in place of EDIT on both the definition and the
        // parent page; personal wires rely on this.
        final Permission[] permissions = new Permission[] {
            accessControl.createPermission(Action.PERSONALIZE, portletDefinitionOID),
            accessControl.createPermission(Action.PERSONALIZE, parentPageOID)
        };
        final PermissionCollection pc = getPermissionCollection(permissions);

        return setKey(pc, PermissionCollectionKey.PERSONALIZE_PORTLET_INSTANCE);
    }

    public PermissionCollection getViewPortletInstancePermissions(ObjectID portletInstanceOID,
                                                                  ObjectID portletDefinitionOID) {
        // The two-argument form asks for VIEW on the instance itself and on its definition.
        return setKey(getPermissionCollection(accessControl.createPermission(Action.VIEW, portletInstanceOID),
                                              accessControl.createPermission(Action.VIEW, portletDefinitionOID)),
            PermissionCollectionKey.VIEW_PORTLET_INSTANCE);
    }

    public PermissionCollection getViewPortletInstancePermissions(ObjectID parentPageOID,
                                                                  ObjectID portletInstanceOID,
                                                                  ObjectID portletDefinitionOID) {
        // The three-argument form asks for VIEW on the parent page in place of the instance and
        // carries the same VIEW_PORTLET_INSTANCE key as the two-argument form; the property
        // broker's query-wire check uses this form.
        return setKey(getPermissionCollection(accessControl.createPermission(Action.VIEW, parentPageOID),
                                              accessControl.createPermission(Action.VIEW, portletDefinitionOID)),
                      PermissionCollectionKey.VIEW_PORTLET_INSTANCE);
    }

    /**
     * Does not include checking your permission to the parent portlet definition application.
     */
    public PermissionCollection getPutPortletInstanceIntoPoolPermissions(ObjectID portletInstanceOID,
                                                                         ObjectID portletDefinitionOID) {
        // Putting an instance into the pool needs the same two VIEW permissions as the
        // two-argument view method, under a separate key.
        return setKey(getPermissionCollection(accessControl.createPermission(Action.VIEW, portletInstanceOID),
                                              accessControl.createPermission(Action.VIEW, portletDefinitionOID)),
                      PermissionCollectionKey.PUT_PORTLET_INSTANCE_INTO_POOL);
    }

}
