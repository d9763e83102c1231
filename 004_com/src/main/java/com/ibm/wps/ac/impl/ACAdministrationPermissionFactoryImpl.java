/*
 * Builds the PermissionCollection that each access-control administration operation requires, such
 * as mapping roles, creating roles, blocking inheritance or propagation, changing owners,
 * externalizing resources and querying principals. Most methods follow one pattern. They create a
 * collection from the inherited accessControl and add GRANT_ACCESS on the target resource plus any
 * DELEGATE, VIEW or action-set permissions. They then attach a portal-wide grant-access collection
 * as shortcut permissions, call setReadOnly and return the result. The inherited
 * isResourceExternalized selects the external-access-control variant of that shortcut collection.
 * Several methods return inherited constants unchanged, and many delete, internalize, propagation
 * and query operations delegate to a sibling method, so each pair demands identical permissions.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.ACAdministrationPermissionFactory;
import com.ibm.wps.datastore.ac.ProtectedResourceRO;

import java.util.Collection;
import java.util.Iterator;

/**
 * Factory Class for Predefined Permission Collections of access control administration.
 * 
 */
public class ACAdministrationPermissionFactoryImpl extends BasePermissionFactoryImpl implements ACAdministrationPermissionFactory {

    private static final String copyright = "Licensed Materials - Property of Examplesoft, " + "5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Examplesoft.";

    // /////////////////////////////////////////////////////////////////////////////////////////////////
    // Methods implementing the ACAdministrationPermissionFactory interface.
    // /////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Implements <code>ACAdministrationPermissionFactory.getCreateActionSetPermissions()</code> .
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getCreateActionSetPermissions
     */
    public PermissionCollection getCreateActionSetPermissions() {
        // Returns the inherited constant itself rather than building a collection, so every caller
        // receives the same instance and no resource argument is needed.
        return ADDCHILD_ACTION_SETS_PERMISSION_COLLECTION;
    }

    /**
     * Implements <code>ACAdministrationPermissionFactory.getCreateRoleMappingPermissions </code>.
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getCreateRoleMappingPermissions(com.ibm.portal.ObjectID,
     *      com.ibm.wps.ac.ActionSet, com.ibm.wps.ac.ACPrincipal)
     */
    public PermissionCollection getCreateRoleMappingPermissions(final ObjectID uniqueResourceID, final ActionSet actionSetToBeMapped, final ACPrincipal mappedPrincipal) {
        // A fresh collection is built on each call because its content depends on the resource,
        // the action set and the mapped principal.
        PermissionCollection pc = accessControl.createPermissionCollection();

        // Three permissions are required together: GRANT_ACCESS on the resource, DELEGATE on the
        // principal being mapped, and the mapped action set on the resource itself.
        pc.add(accessControl.createPermission(Action.GRANT_ACCESS, uniqueResourceID));
        // mappedPrincipal must be non-null, since getObjectID is called on it without a check.
        pc.add(accessControl.createPermission(Action.DELEGATE, mappedPrincipal.getObjectID()));
        pc.add(uniqueResourceID, actionSetToBeMapped);

        ((PermissionCollectionImpl) pc).addShortcutPermissions(GRANTACCESS_PORTAL_PERMISSION_COLLECTION);
        // setReadOnly comes after every add and after the shortcut attachment, so all required
        // permissions are in place before the collection is marked read-only.
        pc.setReadOnly();

        return pc;
    }

    /**
     * Implements<code> ACAdministrationPermissionFactory.getCreateRoleMappingPermissions </code>
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getCreateRoleMappingPermissions
     *      (com.ibm.portal.ObjectID, com.ibm.wps.ac.ActionSet, java.util.Collection)
     */
    public PermissionCollection getCreateRoleMappingPermissions(final ObjectID uniqueResourceID, final ActionSet actionSetToBeMapped, final Collection mappedPrincipals) {

        // Gives the same result as the single-principal overload, except that it adds one DELEGATE
        // permission for each principal in mappedPrincipals.
        PermissionCollection pc = accessControl.createPermissionCollection();

        pc.add(accessControl.createPermission(Action.GRANT_ACCESS, uniqueResourceID));
        // Create delegate privilege for all mapped principals
        Iterator iter = mappedPrincipals.iterator();
        // An empty mappedPrincipals adds no DELEGATE, which leaves only GRANT_ACCESS, the action
        // set and the shortcuts. Every element must be an ACPrincipal or the cast throws
        // ClassCastException. Example: principals P1 and P2 give GRANT_ACCESS on the resource,
        // DELEGATE on P1, DELEGATE on P2 and the action set.
        while (iter.hasNext()) {
            ACPrincipal mappedPrincipal = (ACPrincipal) iter.next();
            pc.add(accessControl.createPermission(Action.DELEGATE, mappedPrincipal.getObjectID()));
        }
        pc.add(uniqueResourceID, actionSetToBeMapped);

        // Add the portal grant access permissions as ShortcutPermissions
        ((PermissionCollectionImpl) pc).addShortcutPermissions(GRANTACCESS_PORTAL_PERMISSION_COLLECTION);
        pc.setReadOnly();

        return pc;
    }

    /**
     * Implements <code>ACAdministrationPermissionFactory.getDeleteRoleMappingPermissions </code>.
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getDeleteRoleMappingPermissions(com.ibm.portal.ObjectID,
     *      com.ibm.wps.ac.ActionSet, com.ibm.wps.ac.ACPrincipal)
     */
    public PermissionCollection getDeleteRoleMappingPermissions(ObjectID uniqueResourceID, ActionSet actionSetToBeUnmapped, ACPrincipal unmappedPrincipal) {

        // Removing a role mapping requires exactly the permissions of creating it, so the unmap
        // arguments are passed straight through.
        return getCreateRoleMappingPermissions(uniqueResourceID, actionSetToBeUnmapped, unmappedPrincipal);
    }

    /**
     * Implements<code> ACAdministrationPermissionFactory.getDeleteRoleMappingPermissions </code>.
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getDeleteRoleMappingPermissions(com.ibm.portal.ObjectID,
     *      com.ibm.wps.ac.ActionSet, java.util.Collection)
     */
    public PermissionCollection getDeleteRoleMappingPermissions(ObjectID uniqueResourceID, ActionSet actionSetToBeUnmapped, Collection principalsToBeUnmapped) {

        // The collection overload also reuses the create permissions, so it adds one DELEGATE per
        // principal to be unmapped.
        return getCreateRoleMappingPermissions(uniqueResourceID, actionSetToBeUnmapped, principalsToBeUnmapped);
    }

    /**
     * Implements <code>ACAdministrationPermissionFactory.getCreateRolePermissions</code>.
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getCreateRolePermissions
     *      (com.ibm.portal.ObjectID, com.ibm.wps.ac.ActionSet)
     */
    public PermissionCollection getCreateRolePermissions(final ObjectID domainID, ActionSet roleActionSet) {

        PermissionCollection permColl = accessControl.createPermissionCollection();

        // Creating a role on a domain needs GRANT_ACCESS on the domain and the role's action set
        // on it. Unlike role mappings, the shortcut collection here depends on whether the domain
        // is externalized.
        permColl.add(accessControl.createPermission(Action.GRANT_ACCESS, domainID));

        permColl.add(domainID, roleActionSet);

        // Is the unique resource externalized?
        if (isResourceExternalized(domainID)) {
            ((PermissionCollectionImpl) permColl).addShortcutPermissions(GRANTACCESS_PORTAL_EXTERNAL_ACCESS_CONTROL_PERMISSION_COLLECTION);
        } else {
            ((PermissionCollectionImpl) permColl).addShortcutPermissions(GRANTACCESS_PORTAL_PERMISSION_COLLECTION);
        }

        permColl.setReadOnly();

        return permColl;
    }

    /**
     * Implements <code>ACAdministrationPermissionFactory.getModifyRoleAliasPermissions</code>.
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getModifyRoleAliasPermissions
     *      (com.ibm.portal.ObjectID, com.ibm.wps.ac.ActionSet)
     */
    public PermissionCollection getModifyRoleAliasPermissions(final ObjectID domainID, ActionSet roleActionSet) {

        PermissionCollection permColl = accessControl.createPermissionCollection();

        permColl.add(accessControl.createPermission(Action.GRANT_ACCESS, domainID));
        // Beyond what getCreateRolePermissions requires, the inherited
        // GRANTACCESS_EXTERNAL_ACL_PERMISSION is added whether or not domainID is externalized.
        permColl.add(GRANTACCESS_EXTERNAL_ACL_PERMISSION);

        permColl.add(domainID, roleActionSet);

        // Is the unique resource externalized?
        if (isResourceExternalized(domainID)) {
            ((PermissionCollectionImpl) permColl).addShortcutPermissions(GRANTACCESS_PORTAL_EXTERNAL_ACCESS_CONTROL_PERMISSION_COLLECTION);
        } else {
            ((PermissionCollectionImpl) permColl).addShortcutPermissions(GRANTACCESS_PORTAL_PERMISSION_COLLECTION);
        }

        permColl.setReadOnly();

        return permColl;
    }

    /**
     * Implements <code>ACAdministrationPermissionFactory.getDeleteRolePermissions</code>.
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getDeleteRolePermissions
     *      (com.ibm.portal.ObjectID, com.ibm.wps.ac.ActionSet)
     */
    public PermissionCollection getDeleteRolePermissions(ObjectID domainID, ActionSet roleActionSet) {

        // Deleting a role requires the same permissions as creating it.
        return getCreateRolePermissions(domainID, roleActionSet);
    }

    /**
     * Implements <code>ACAdministrationPermissionFactory.getModifyInheritanceRoleBlockPermissions
     * </code>.
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getModifyInheritanceRoleBlockPermissions
     *      (com.ibm.portal.ObjectID, com.ibm.wps.ac.ActionSet)
     */
    public PermissionCollection getModifyInheritanceRoleBlockPermissions(final ObjectID uniqueResourceID, ActionSet actionSet) {

        PermissionCollection pc = null;
        // isExternalized is read once and used by both branches below.
        boolean isExternalized = isResourceExternalized(uniqueResourceID);

        // Check for implication of "GrantACCESS" on this PermissionCollection
        if (actionSet.implies(Action.GRANT_ACCESS)) {
            // If the action set itself implies GRANT_ACCESS, the shared portal-wide collection is
            // returned as is and nothing resource-specific is built. Example: for an externalized
            // resource this yields
            // GRANTACCESS_PORTAL_EXTERNAL_ACCESS_CONTROL_PERMISSION_COLLECTION.
            if (isExternalized) {
                pc = GRANTACCESS_PORTAL_EXTERNAL_ACCESS_CONTROL_PERMISSION_COLLECTION;
            } else {
                pc = GRANTACCESS_PORTAL_PERMISSION_COLLECTION;
            }
        } else {
            // Create new PermissionCollection
            pc = accessControl.createPermissionCollection();
            // Otherwise both GRANT_ACCESS on the resource and the blocked action set are required,
            // and the matching portal collection is attached as shortcuts.
            pc.add(accessControl.createPermission(Action.GRANT_ACCESS, uniqueResourceID));
            pc.add(uniqueResourceID, actionSet);

            // Add the portal grant access permissions as ShortcutPermissions
            if (isExternalized) {
                ((PermissionCollectionImpl) pc).addShortcutPermissions(GRANTACCESS_PORTAL_EXTERNAL_ACCESS_CONTROL_PERMISSION_COLLECTION);
            } else {
                ((PermissionCollectionImpl) pc).addShortcutPermissions(GRANTACCESS_PORTAL_PERMISSION_COLLECTION);
            }
            pc.setReadOnly();
        }

        return pc;
    }

    /**
     * Implements <code>ACAdministrationPermissionFactory.getModifyInheritanceRoleBlockPermissions</code>.
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getModifyInheritanceRoleBlockPermissions
     *      (com.ibm.portal.ObjectID, java.util.Collection)
     */
    public PermissionCollection getModifyInheritanceRoleBlockPermissions(final ObjectID uniqueResourceID, final java.util.Collection actionSetsToBeBlocked) {
        // Externalization is checked once before the loop and reused for both the early return and
        // the final shortcut choice.
        boolean isExternalized = isResourceExternalized(uniqueResourceID);
        Iterator actionSetsIter = actionSetsToBeBlocked.iterator();
        // The collection is filled while iterating. An empty actionSetsToBeBlocked leaves it
        // holding only GRANT_ACCESS plus the shortcuts.
        PermissionCollection pc = accessControl.createPermissionCollection();
        pc.add(accessControl.createPermission(Action.GRANT_ACCESS, uniqueResourceID));
        // Create Permissions for all action sets and check for implication of "GrantACCESS"
        while (actionSetsIter.hasNext()) {
            ActionSet actionSetToBeBlocked = (ActionSet) actionSetsIter.next();
            // The first action set that implies GRANT_ACCESS ends the method with the shared
            // portal constant and discards the partly built collection. Example: for sets [A, B]
            // where only B implies GRANT_ACCESS, A is added first, then B triggers the return.
            if (actionSetToBeBlocked.implies(Action.GRANT_ACCESS)) {

                if (isExternalized) {
                    return GRANTACCESS_PORTAL_EXTERNAL_ACCESS_CONTROL_PERMISSION_COLLECTION;
                } else {
                    return GRANTACCESS_PORTAL_PERMISSION_COLLECTION;
                }
            }
            // This is reached only for action sets that do not imply GRANT_ACCESS; each element
            // must be an ActionSet or the cast above throws ClassCastException.
            pc.add(uniqueResourceID, actionSetToBeBlocked);
        }

        if (isExternalized) {
            ((PermissionCollectionImpl) pc).addShortcutPermissions(GRANTACCESS_PORTAL_EXTERNAL_ACCESS_CONTROL_PERMISSION_COLLECTION);
        } else {
            ((PermissionCollectionImpl) pc).addShortcutPermissions(GRANTACCESS_PORTAL_PERMISSION_COLLECTION);
        }
        // Only the built collection is marked read-only here; the early returns hand back the
        // inherited constants.
        pc.setReadOnly();
        return pc;
    }

    /**
     * Implements <code>ACAdministrationPermissionFactory.getModifyPropagationRoleBlockPermissions
     * </code>.
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getModifyPropagationRoleBlockPermissions
     *      (com.ibm.portal.ObjectID, com.ibm.wps.ac.ActionSet)
     */
    public PermissionCollection getModifyPropagationRoleBlockPermissions(final ObjectID uniqueResourceID, ActionSet actionSet) {

        // Blocking propagation requires the same permissions as blocking inheritance, including
        // the early return when the action set implies GRANT_ACCESS.
        return getModifyInheritanceRoleBlockPermissions(uniqueResourceID, actionSet);
    }

    /**
     * Implements <code>ACAdministrationPermissionFactory.getModifyPropagationRoleBlockPermissions
     * </code>.
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getModifyPropagationRoleBlockPermissions
     *      (com.ibm.portal.ObjectID, java.util.Collection)
     */
    public PermissionCollection getModifyPropagationRoleBlockPermissions(final ObjectID uniqueResourceID, final java.util.Collection actionSetsToBeBlocked) {

        // The collection overload likewise reuses the inheritance-block logic, including its early
        // return on the first set that implies GRANT_ACCESS.
        return getModifyInheritanceRoleBlockPermissions(uniqueResourceID, actionSetsToBeBlocked);

    }

    /**
     * Implements <code>ACAdministrationPermissionFactory.getModifyOwnerPermissions</code>.
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getModifyOwnerPermissions
     *      (com.ibm.portal.ObjectID, boolean, com.ibm.wps.ac.ACPrincipal, com.ibm.wps.ac.ACPrincipal)
     */
    public PermissionCollection getModifyOwnerPermissions(final ObjectID resourceID, final boolean isResourcePrivate, final ACPrincipal oldOwner,
            final ACPrincipal newOwner) {

        // GRANT_ACCESS on the resource is always required. A DELEGATE is added for each owner that
        // is present.
        PermissionCollection permissionCollection = accessControl.createPermissionCollection();
        permissionCollection.add(accessControl.createPermission(Action.GRANT_ACCESS, resourceID));

        // Either owner may be null and is then skipped. Example: a null oldOwner and a set
        // newOwner give GRANT_ACCESS, one DELEGATE on the new owner, the owner action set and the
        // shortcuts.
        if (oldOwner != null) {
            permissionCollection.add(accessControl.createPermission(Action.DELEGATE, oldOwner.getObjectID()));
        }
        if (newOwner != null) {
            permissionCollection.add(accessControl.createPermission(Action.DELEGATE, newOwner.getObjectID()));
        }

        // Depending on whether the resource is private, the owner action set of a private or a
        // shared resource is required
        if (isResourcePrivate) {
            permissionCollection.add(resourceID, ActionSetImpl.OWNER_OF_PRIVATE_RESOURCE);
        } else {
            permissionCollection.add(resourceID, ActionSetImpl.OWNER_OF_SHARED_RESOURCE);
        }

        // Is the unique resource externalized?
        if (isResourceExternalized(resourceID)) {
            ((PermissionCollectionImpl) permissionCollection).addShortcutPermissions(GRANTACCESS_PORTAL_EXTERNAL_ACCESS_CONTROL_PERMISSION_COLLECTION);
        } else {
            ((PermissionCollectionImpl) permissionCollection).addShortcutPermissions(GRANTACCESS_PORTAL_PERMISSION_COLLECTION);
        }

        permissionCollection.setReadOnly();

        return permissionCollection;
    }

    /**
     * Implements <code>ACAdministrationPermissionFactory.getModifyOwnerPermissions</code>.
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getModifyOwnerPermissions
     *      (com.ibm.portal.ObjectID, com.ibm.portal.ObjectID)
     */
    public PermissionCollection getModifyOwnerPermissions(final ObjectID resourceID, final ObjectID newOwnerID) throws AuthorizationDataException {

        // The stored resource is looked up by its external ID to obtain the current owner and the
        // private flag. When getOwnerOID is null, no old owner is passed on.
        ProtectedResourceRO res = AccessControlDataManagement.getResourceManager().getResourceByExternalID(resourceID);
        AccessControlDataManagement.getACPrincipalManager();
        ACPrincipal oldOwner = null;
        ACPrincipal newOwner = null;
        if (res.getOwnerOID() != null) {
            oldOwner = ACManager.getAccessControl().createPrincipal(res.getOwnerOID());
        }

        // A null newOwnerID likewise means no DELEGATE is added for a new owner.
        if (newOwnerID != null) {
            newOwner = ACManager.getAccessControl().createPrincipal(newOwnerID);
        }

        // Delegates to the principal-based overload, where res.isPrivate selects the private or
        // shared owner action set.
        return getModifyOwnerPermissions(resourceID, res.isPrivate(), oldOwner, newOwner);

    }

    /**
     * Implements <code>ACAdministrationPermissionFactory.getExternalizeResourcePermissions</code>.
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getExternalizeResourcePermissions
     *      (com.ibm.portal.ObjectID)
     */
    public PermissionCollection getExternalizeResourcePermissions(final ObjectID uniqueResourceID) {
        PermissionCollection permissionCollection = accessControl.createPermissionCollection();
        // Externalizing needs GRANT_ACCESS on the resource and the external ACL permission. It
        // always attaches the external-access-control collection without calling
        // isResourceExternalized.
        permissionCollection.add(accessControl.createPermission(Action.GRANT_ACCESS, uniqueResourceID));
        permissionCollection.add(GRANTACCESS_EXTERNAL_ACL_PERMISSION);

        ((PermissionCollectionImpl) permissionCollection).addShortcutPermissions(GRANTACCESS_PORTAL_EXTERNAL_ACCESS_CONTROL_PERMISSION_COLLECTION);
        permissionCollection.setReadOnly();

        return permissionCollection;
    }

    /**
     * Implements <code>ACAdministrationPermissionFactory.getInternalizeResourcePermissions</code>.
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getInternalizeResourcePermissions
     *      (com.ibm.portal.ObjectID)
     */
    public PermissionCollection getInternalizeResourcePermissions(final ObjectID externalizedResourceID) {

        // Internalizing reuses the externalize permissions, so both directions require the same
        // rights.
        return getExternalizeResourcePermissions(externalizedResourceID);
    }

    /**
     * Implements <code>ACAdministrationPermissionFactory.getDeleteACPrincipalPermissions</code>.
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getDeleteACPrincipalPermissions
     *      (com.ibm.wps.ac.ACPrincipal)
     */
    public PermissionCollection getDeleteACPrincipalPermissions(final ACPrincipal deletedACPrincipal) {
        // The result comes from the inherited getPermissionCollection, given a single DELETE
        // permission on the principal's ObjectID.
        return getPermissionCollection(accessControl.createPermission(Action.DELETE, deletedACPrincipal.getObjectID()));
    }

    /**
     * Implements <code>ACAdministrationPermissionFactory.getDeleteACPrincipalPermissions</code>.
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getDeleteACPrincipalPermissions
     *      (com.ibm.portal.ObjectID)
     */
    public PermissionCollection getDeleteACPrincipalPermissions(final ObjectID deletedACPrincipalID) throws AuthorizationDataException {
        // The principal is loaded through the principal manager first, so any
        // AuthorizationDataException from that lookup reaches the caller before a permission is
        // built.
        ACPrincipal deletedPrincipal = AccessControlDataManagement.getACPrincipalManager().loadPrincipal(deletedACPrincipalID);

        return getDeleteACPrincipalPermissions(deletedPrincipal);
    }

    /**
     * Implements <code>ACAdministrationPermissionFactory.getQueryACPrincipalPermissions</code>.
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getQueryACPrincipalPermissions
     *      (com.ibm.wps.ac.ACPrincipal)
     */
    public PermissionCollection getQueryACPrincipalPermissions(final ACPrincipal queryACPrincipal) {

        PermissionCollection permissionCollection = accessControl.createPermissionCollection();
        // Querying a principal needs VIEW on the principal itself.
        permissionCollection.add(accessControl.createPermission(Action.VIEW, queryACPrincipal.getObjectID()));

        // Only a USER_GROUP principal is checked for externalization. Any other principal type
        // always gets the non-external portal collection.
        if (queryACPrincipal.getObjectID().getResourceType().equals(ResourceType.USER_GROUP)) {
            if (isResourceExternalized(queryACPrincipal.getObjectID())) {
                ((PermissionCollectionImpl) permissionCollection).addShortcutPermissions(GRANTACCESS_PORTAL_EXTERNAL_ACCESS_CONTROL_PERMISSION_COLLECTION);
            } else {
                ((PermissionCollectionImpl) permissionCollection).addShortcutPermissions(GRANTACCESS_PORTAL_PERMISSION_COLLECTION);
            }
        } else {
            ((PermissionCollectionImpl) permissionCollection).addShortcutPermissions(GRANTACCESS_PORTAL_PERMISSION_COLLECTION);
        }

        permissionCollection.setReadOnly();

        return permissionCollection;
    }

    /**
     * Implements <code>ACAdministrationPermissionFactory.getQueryRolesForPrincipalOnResourceCommand
     * </code>.
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getQueryRolesForPrincipalOnResourceCommand
     *      (com.ibm.portal.ObjectID)
     */
    public PermissionCollection getQueryRolesForPrincipalOnResourceCommand(final ObjectID uniqueResourceID) {

        // Querying roles for a principal needs view access to the resource's access-control
        // configuration, which is shared with the other query methods through
        // getViewAccessToACConfigPermissions.
        return getViewAccessToACConfigPermissions(uniqueResourceID);
    }

    /**
     * Implements <code>ACAdministrationPermissionFactory.getQueryInheritedRoleMappingsPermissions
     * </code>.
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getQueryInheritedRoleMappingsPermissions
     *      (com.ibm.portal.ObjectID)
     */
    public PermissionCollection getQueryInheritedRoleMappingsPermissions(final ObjectID uniqueResourceID) {

        // Uses the same view-access collection as the other configuration queries.
        return getViewAccessToACConfigPermissions(uniqueResourceID);

    }

    /**
     * Implements <code>ACAdministrationPermissionFactory.getQueryMappedPrincipalsPermissions</code>.
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getQueryMappedPrincipalsPermissions
     *      (com.ibm.portal.ObjectID)
     */
    public PermissionCollection getQueryMappedPrincipalsPermissions(final ObjectID uniqueResourceID) {
        // Uses the same view-access collection as the other configuration queries.
        return getViewAccessToACConfigPermissions(uniqueResourceID);
    }

    /**
     * Implements <code>ACAdministrationPermissionFactory.getQueryProtectedResourcePermissions</code>.
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getQueryProtectedResourcePermissions
     *      (com.ibm.portal.ObjectID)
     */
    public PermissionCollection getQueryProtectedResourcePermissions(final ObjectID uniqueResourceID) {

        // An empty permission collection: this query requires no permissions.
        PermissionCollection permissionCollection = accessControl.createPermissionCollection();
        permissionCollection.setReadOnly();
        return permissionCollection;
    }

    /**
     * Implements <code>ACAdministrationPermissionFactory.getQueryRoleDomainPermissions</code>.
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getQueryRoleDomainPermissions
     *      (com.ibm.portal.ObjectID)
     */
    public PermissionCollection getQueryRoleDomainPermissions(final ObjectID domainNodeID) {
        // The domain node is treated like any resource, needing GRANT_ACCESS plus the VIEW and
        // portal shortcuts.
        return getViewAccessToACConfigPermissions(domainNodeID);
    }

    /**
     * Implements <code>ACAdministrationPermissionFactory.getTransformTOPrivatePermissions</code>.
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getTransformTOPrivatePermissions()
     */
    public PermissionCollection getTransformTOPrivatePermissions() {
        // Returns the inherited constant unchanged; no resource-specific permission is involved.
        return GRANTACCESS_PORTAL_PERMISSION_COLLECTION;
    }

    /**
     * Implements <code>ACAdministrationPermissionFactory.getTransformTOSharedPermissions</code>.
     * 
     * @see com.ibm.wps.ac.factories.ACAdministrationPermissionFactory#getTransformTOSharedPermissions
     *      (com.ibm.portal.ObjectID, com.ibm.portal.ObjectID)
     */
    public PermissionCollection getTransformTOSharedPermissions(ObjectID resourceID, ObjectID strandsParId) throws AuthorizationDataException {

        // in the case that the new parent for the resource is not known from
        // the call.. then we have to locate it based upon the resource..
        if (strandsParId == null) {
            // When strandsParId is null, the parent is derived from the stored resource: its
            // getParentOID is resolved through getResource, and getExternalOID gives the ID used
            // for ADD_CHILD.
            ProtectedResourceRO res = AccessControlDataManagement.getResourceManager().getResourceByExternalID(resourceID);
            ProtectedResourceRO par = AccessControlDataManagement.getResourceManager().getResource(res.getParentOID());
            strandsParId = par.getExternalOID();
        }

        PermissionCollection pc = accessControl.createPermissionCollection();
        // ADD_CHILD on the parent and VIEW on the resource are required
        pc.add(accessControl.createPermission(Action.ADD_CHILD, strandsParId));
        pc.add(accessControl.createPermission(Action.VIEW, resourceID));

        ((PermissionCollectionImpl) pc).addShortcutPermissions(GRANTACCESS_PORTAL_PERMISSION_COLLECTION);
        // Only the non-external portal collection is attached here, regardless of externalization,
        // and it is attached before the collection is marked read-only.
        pc.setReadOnly();

        return pc;

    }

    public PermissionCollection getOptimizeConfigurationPermissions() {
        // Returns the inherited XML-access execution constant unchanged.
        return EXECUTE_XMLACCESS_PERMISSION_COLLECTION;
    }

    // //////////////////////////////////////////////////
    // Private helper methods
    // //////////////////////////////////////////////////

    private PermissionCollection getViewAccessToACConfigPermissions(ObjectID uniqueResourceID) {

        // The collection is typed as PermissionCollectionImpl because addShortcutPermissions is
        // called on it below. The cast throws ClassCastException if createPermissionCollection
        // returns another type.
        PermissionCollectionImpl pc = (PermissionCollectionImpl) accessControl.createPermissionCollection();
        // GRANT_ACCESS on the resource is a regular permission, while the portal grant-access
        // collection and VIEW on the resource are attached as shortcut permissions.
        pc.add(accessControl.createPermission(Action.GRANT_ACCESS, uniqueResourceID));
        if (isResourceExternalized(uniqueResourceID)) {
            pc.addShortcutPermissions(GRANTACCESS_PORTAL_EXTERNAL_ACCESS_CONTROL_PERMISSION_COLLECTION);
        } else {
            pc.addShortcutPermissions(GRANTACCESS_PORTAL_PERMISSION_COLLECTION);
        }
        // Now add the VIEW permission as shortcut permission
        PermissionCollection viewPC = accessControl.createPermissionCollection();
        // VIEW is wrapped in its own collection and passed to addShortcutPermissions, in addition
        // to the portal collection attached above.
        viewPC.add(accessControl.createPermission(Action.VIEW, uniqueResourceID));
        pc.addShortcutPermissions(viewPC);
        // The collection is marked read-only only after both shortcut collections are attached.
        pc.setReadOnly();
        return pc;
    }

}
