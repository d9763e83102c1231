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
 * Builds the permission collections that the access control administration commands must hold
 * before running. Collections built per call are made read-only before being returned; the other
 * methods hand back shared constant collections.
 */
public class ACAdministrationPermissionFactoryImpl extends BasePermissionFactoryImpl implements ACAdministrationPermissionFactory {

    /**
     * Returns the permissions needed to manage actions
     * @return PermissionCollection
     */
    public PermissionCollection getManageActionPermissions(){
        // Managing actions needs only the portal-wide grant access permission, so the shared
        // constant is returned and no new collection is built.
        return GRANTACCESS_PORTAL_PERMISSION_COLLECTION;
    }
    /**
     * Returns the permissions needed to view actions
     * @return PermissionCollection
     */
    public PermissionCollection getViewActionPermissions(){
        return GRANTACCESS_PORTAL_PERMISSION_COLLECTION;
    }
    
    public PermissionCollection getCreateActionSetPermissions(){
        // Creating an action set needs add-child on the action sets; the shared constant is
        // returned as is.
        return ADDCHILD_ACTION_SETS_PERMISSION_COLLECTION;
    }

    /**
     * Returns the permissions needed to execute the CreateRoleMappingCommand using 
     * one mapped ACPrincipal
     * @return PermissionCollection
     */
    public PermissionCollection getCreateRoleMappingPermissions(ObjectID domainRoot, ActionSet actionSet, ACPrincipal mappedPrincipal){
        // Built fresh on each call because it holds this request's domain root and principal.
        PermissionCollection permissionCollection = accessControl.createPermissionCollection();
        // The caller needs three things: grant access on the domain root, delegate on the mapped
        // principal, and every action of the action set on the domain root.
        permissionCollection.add(accessControl.createPermission(Action.GRANT_ACCESS,domainRoot));
        permissionCollection.add(accessControl.createPermission(Action.DELEGATE,mappedPrincipal.getObjectID()));
        permissionCollection.add(domainRoot,actionSet);
		((PermissionCollectionImpl) permissionCollection).addShortcutPermissions(GRANTACCESS_PORTAL_PERMISSION_COLLECTION);
        // Every add must come before setReadOnly; the collection is returned sealed.
        permissionCollection.setReadOnly();
        return permissionCollection;
    }
    
    /**
     * Returns the permissions needed to execute the CreateRoleMappingCommand using
     * Collection of mapped ACPrincipals.
     * @return PermissionCollection
     */
    public PermissionCollection getCreateRoleMappingPermissions(ObjectID domainRoot, ActionSet actionSet, Collection mappedPrincipals){
    	 PermissionCollection permissionCollection = accessControl.createPermissionCollection();
         permissionCollection.add(accessControl.createPermission(Action.GRANT_ACCESS,domainRoot));
         // One delegate permission is added per principal. A null collection throws
         // NullPointerException. An element that is not an ACPrincipal throws ClassCastException.
         // An empty collection leaves only grant access and the action set.
         Iterator i = mappedPrincipals.iterator();
			while (i.hasNext()) {
				ACPrincipal mappedPrincipal = (ACPrincipal) i.next();
		         permissionCollection.add(accessControl.createPermission(Action.DELEGATE,mappedPrincipal.getObjectID()));
			}
         permissionCollection.add(domainRoot,actionSet);
		((PermissionCollectionImpl) permissionCollection).addShortcutPermissions(GRANTACCESS_PORTAL_PERMISSION_COLLECTION);
         permissionCollection.setReadOnly();
         return permissionCollection;
    }
    
    /**
     * Returns the permissions needed to execute the DeleteRoleMappingCommand using 
     * one mapped ACPrincipal
     * @return PermissionCollection
     */
    public PermissionCollection getDeleteRoleMappingPermissions(ObjectID domainRoot, ActionSet actionSet, ACPrincipal mappedPrincipal){
        // Deleting a role mapping is guarded exactly like creating one.
        return getCreateRoleMappingPermissions(domainRoot,actionSet,mappedPrincipal);
    }
    /**
     * Returns the permissions needed to execute the DeleteRoleMappingCommand using
     * Collection of mapped ACPrincipals.
     * @return PermissionCollection
     */
    public PermissionCollection getDeleteRoleMappingPermissions(ObjectID domainRoot, ActionSet actionSet, Collection mappedPrincipals){
        // Same rule as the single-principal form, applied per principal.
        return getCreateRoleMappingPermissions(domainRoot,actionSet,mappedPrincipals);
    }
    
    /**
     * Returns the permissions needed to execute the CreateRoleCommand
     * @return PermissionCollection
     */
    public PermissionCollection getCreateRolePermissions(ObjectID protectedResource, ActionSet actionSet){
        PermissionCollection permissionCollection = accessControl.createPermissionCollection();
        permissionCollection.add(accessControl.createPermission(Action.GRANT_ACCESS,protectedResource));
        permissionCollection.add(protectedResource,actionSet);
		// Externalized resources get the external access control variant of the portal-wide
		// shortcut instead of the plain one.
		if(isResourceExternalized(protectedResource)) {
			((PermissionCollectionImpl) permissionCollection).addShortcutPermissions(GRANTACCESS_PORTAL_EXTERNAL_ACCESS_CONTROL_PERMISSION_COLLECTION);		    
		} else {
			((PermissionCollectionImpl) permissionCollection).addShortcutPermissions(GRANTACCESS_PORTAL_PERMISSION_COLLECTION);
		}
        permissionCollection.setReadOnly();
        return permissionCollection;
    }
    
    /**
     * Returns the permissions needed to execute the CreateVirtualResourceCommand
     * @return PermissionCollection
     */
    public PermissionCollection getCreateVirtualResourcePermissions(){
        return GRANTACCESS_PORTAL_PERMISSION_COLLECTION;
    }
    
    /**
     * Returns the permissions needed to modify role aliases
     * @return PermissionCollection
     */
    public PermissionCollection getModifyRoleAliasPermissions(ObjectID resource, ActionSet actionSet){
        PermissionCollection permissionCollection = accessControl.createPermissionCollection();
        permissionCollection.add(accessControl.createPermission(Action.GRANT_ACCESS,resource));
        // Unlike role creation, changing an alias also requires grant access on the external ACL,
        // whether or not the resource is externalized.
        permissionCollection.add(GRANTACCESS_EXTERNAL_ACL_PERMISSION);
        permissionCollection.add(resource,actionSet);
		if(isResourceExternalized(resource)) {
			((PermissionCollectionImpl) permissionCollection).addShortcutPermissions(GRANTACCESS_PORTAL_EXTERNAL_ACCESS_CONTROL_PERMISSION_COLLECTION);		    
		} else {
			((PermissionCollectionImpl) permissionCollection).addShortcutPermissions(GRANTACCESS_PORTAL_PERMISSION_COLLECTION);
		}
        permissionCollection.setReadOnly();
        return permissionCollection;
    }
    
    /**
     * Returns the permissions needed to execute the DeleteRoleCommand 
     * @return PermissionCollection
     */
    public PermissionCollection getDeleteRolePermissions(ObjectID resource, ActionSet actionSet){
        // Deleting a role needs the same permissions as creating it.
        return getCreateRolePermissions(resource,actionSet);
    }

    /**
     * Returns the permissions needed to modify the inheritance role block of a single action set.
     * @return PermissionCollection
     */
    public PermissionCollection getModifyInheritanceRoleBlockPermissions(ObjectID resource, ActionSet actionSet) {
        boolean isExternalized = isResourceExternalized(resource);
        // An action set that implies grant access returns a shared constant at once. The
        // resource-specific permissions below are then never built.
        if (actionSet.implies(Action.GRANT_ACCESS)) {
            if (isExternalized) {
                return GRANTACCESS_PORTAL_EXTERNAL_ACCESS_CONTROL_PERMISSION_COLLECTION;
            } else {
                return GRANTACCESS_PORTAL_PERMISSION_COLLECTION;
            }
        }
        // Otherwise both grant access on the resource and the action set itself are required.
        PermissionCollection permissionCollection = accessControl.createPermissionCollection();
        permissionCollection.add(accessControl.createPermission(Action.GRANT_ACCESS, resource));
        permissionCollection.add(resource, actionSet);
        if (isExternalized) {
            ((PermissionCollectionImpl) permissionCollection).addShortcutPermissions(GRANTACCESS_PORTAL_EXTERNAL_ACCESS_CONTROL_PERMISSION_COLLECTION);
        } else {
            ((PermissionCollectionImpl) permissionCollection).addShortcutPermissions(GRANTACCESS_PORTAL_PERMISSION_COLLECTION);
        }
        permissionCollection.setReadOnly();
        return permissionCollection;
    }
    /**
     * Returns the permissions needed to modify the inheritance role block of multiple action sets
     * @return PermissionCollection
     */
    public PermissionCollection getModifyInheritanceRoleBlockPermissions(ObjectID resource, Collection actionSets) {
        boolean isExternalized = isResourceExternalized(resource);
        // The first action set implying grant access returns a shared constant, discarding what
        // was collected so far. An empty collection yields grant access on the resource plus the
        // shortcut.
        Iterator i = actionSets.iterator();
        PermissionCollection permissionCollection = accessControl.createPermissionCollection();
        permissionCollection.add(accessControl.createPermission(Action.GRANT_ACCESS, resource));
        while (i.hasNext()) {
            ActionSet actionSet = (ActionSet) i.next();
            if (actionSet.implies(Action.GRANT_ACCESS)) {
                if (isExternalized) {
                    return GRANTACCESS_PORTAL_EXTERNAL_ACCESS_CONTROL_PERMISSION_COLLECTION;
                } else {
                    return GRANTACCESS_PORTAL_PERMISSION_COLLECTION;
                }
            }
            permissionCollection.add(resource, actionSet);
        }
        if (isExternalized) {
            ((PermissionCollectionImpl) permissionCollection).addShortcutPermissions(GRANTACCESS_PORTAL_EXTERNAL_ACCESS_CONTROL_PERMISSION_COLLECTION);
        } else {
            ((PermissionCollectionImpl) permissionCollection).addShortcutPermissions(GRANTACCESS_PORTAL_PERMISSION_COLLECTION);
        }
        permissionCollection.setReadOnly();
        return permissionCollection;
    }

    /**
     * Returns the permissions needed to modify the propagation role block of a single action set.
     * @return PermissionCollection
     */
    public PermissionCollection getModifyPropagationRoleBlockPermissions(ObjectID resource, ActionSet actionSet) {
        // Propagation blocks are guarded exactly like inheritance blocks.
        return getModifyInheritanceRoleBlockPermissions(resource,actionSet);
    }
    /**
     * Returns the permissions needed to modify the propagation role block of multiple action sets
     * @return PermissionCollection
     */
    public PermissionCollection getModifyPropagationRoleBlockPermissions(ObjectID resource, Collection actionSets) {
        // Same rule as the inheritance form for several action sets.
        return getModifyInheritanceRoleBlockPermissions(resource,actionSets);
    }

    /**
     * Returns the permissions needed to execute the SetOwnerCommand
     * @param resource The resource which owner is to modify
     * @param resourcePrivate <code>true</code> if resource is private
     * @param oldOwner The principal that was owner of the resource, can be <code>null</code>
     * @param newOwner The prinicpal that is the new owner of the resource, can be <code>null</code>
     * @return PermissionCollection
     */
    public PermissionCollection getModifyOwnerPermissions(ObjectID resource, boolean resourcePrivate, ACPrincipal oldOwner, ACPrincipal newOwner) {
        // A null old or new owner just skips that side's delegate permission. For example, giving
        // an unowned resource its first owner needs delegate on the new owner only.
        PermissionCollection permissionCollection = accessControl.createPermissionCollection();
        permissionCollection.add(accessControl.createPermission(Action.GRANT_ACCESS, resource));
        if (oldOwner != null) {
            permissionCollection.add(accessControl.createPermission(Action.DELEGATE, oldOwner.getObjectID()));
        }
        if (newOwner != null) {
            permissionCollection.add(accessControl.createPermission(Action.DELEGATE, newOwner.getObjectID()));
        }
        // The owner action set depends on the privacy flag and the resource type. The flag passed
        // in must therefore match the stored resource.
        permissionCollection.add(resource, AccessControlDataManagement.getPACEnvironment().getOwnerActionSet(resourcePrivate,resource.getResourceType()));
        if(isResourceExternalized(resource)) {
            ((PermissionCollectionImpl) permissionCollection).addShortcutPermissions(GRANTACCESS_PORTAL_EXTERNAL_ACCESS_CONTROL_PERMISSION_COLLECTION);            
        } else {
            ((PermissionCollectionImpl) permissionCollection).addShortcutPermissions(GRANTACCESS_PORTAL_PERMISSION_COLLECTION);            
        }
        permissionCollection.setReadOnly();
        return permissionCollection;
    }
    
    /**
     * Returns the permissions needed to execute the SetOwnerCommand
     * @param resource The resource which owner is to modify
     * @param newOwnerOID The prinicpal that is the new owner of the resource, can be <code>null</code>
     * @return PermissionCollection
     * @throws AuthorizationDataException if an error occurs while initializing the permissions
     */
    public PermissionCollection getModifyOwnerPermissions(ObjectID resource,ObjectID newOwnerOID) throws AuthorizationDataException{
        // Looks up the stored resource by its external ID to learn its current owner and privacy
        // flag.
        ProtectedResourceRO protRes = AccessControlDataManagement.getResourceManager().getResourceByExternalID(resource);
        AccessControlDataManagement.getACPrincipalManager();
        
        ACPrincipal oldPrincipal = null;
        ACPrincipal newPrincipal = null;
        // A resource without an owner adds no delegate permission for an old owner.
        if(protRes.getOwnerOID()!=null) {
            oldPrincipal = ACManager.getAccessControl().createPrincipal(protRes.getOwnerOID());
        }
        if(newOwnerOID!=null) {
        	newPrincipal = ACManager.getAccessControl().createPrincipal(newOwnerOID);
        }
        return getModifyOwnerPermissions(resource,protRes.isPrivate(),oldPrincipal,newPrincipal);
    }
    
    /**
     * Returns the permissions needed to execute the ExternalizeResourceCommand.
     * @return PermissionCollection
     */
    public PermissionCollection getExternalizeResourcePermissions(ObjectID resource){
        // Externalizing needs grant access on both the resource and the external ACL, and always
        // uses the external shortcut.
        PermissionCollection permissionCollection = accessControl.createPermissionCollection();
        permissionCollection.add(accessControl.createPermission(Action.GRANT_ACCESS,resource));
        permissionCollection.add(GRANTACCESS_EXTERNAL_ACL_PERMISSION);
		((PermissionCollectionImpl) permissionCollection).addShortcutPermissions(GRANTACCESS_PORTAL_EXTERNAL_ACCESS_CONTROL_PERMISSION_COLLECTION);
        permissionCollection.setReadOnly();
        return permissionCollection;
    }
    
    /**
     * Returns the permissions needed to execute the InternalizeResourceCommand.
     * @return PermissionCollection
     */
    public PermissionCollection getInternalizeResourcePermissions(ObjectID resource){
        // Internalizing is guarded exactly like externalizing.
        return getExternalizeResourcePermissions(resource);
    }
    
    
    /**
     * Returns permissions for the DeleteACPrincipalCommand 
     * @param principal
     * @return PermissionCollection
     */
    public PermissionCollection getDeleteACPrincipalPermissions(ACPrincipal principal){
        // Needs delete on the principal's object ID; principal must not be null.
        return getPermissionCollection(accessControl.createPermission(Action.DELETE,principal.getObjectID()));
    }
    
    /**
     * Returns permissions for the DeleteACPrincipalCommand 
     * @param oid
     * @return PermissionCollection
     * @throws AuthorizationDataException
     */
    public PermissionCollection getDeleteACPrincipalPermissions(ObjectID oid) throws AuthorizationDataException{
        // The principal is loaded first, so the permission is built from its object ID as stored.
        ACPrincipal principal = AccessControlDataManagement.getACPrincipalManager().loadPrincipal(oid);
        return getDeleteACPrincipalPermissions(principal);
    }
    
    /**
     * Returns permissions for the QueryACPrincipalCommand 
     * @param principal
     * @return PermissionCollection
     */
    public PermissionCollection getQueryACPrincipalPermissions(ACPrincipal principal){
        PermissionCollection permissionCollection = accessControl.createPermissionCollection();
        permissionCollection.add(accessControl.createPermission(Action.VIEW,principal.getObjectID()));
        // Only user groups look at externalization; every other principal type gets the plain
        // portal shortcut.
        if (principal.getObjectID().getResourceType().equals(ResourceType.USER_GROUP)) {
            if (isResourceExternalized(principal.getObjectID())) {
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
     * Returns the permissions needed to query the roles of a principal on a resource
     * @return PermissionCollection
     */
    public PermissionCollection getQueryRolesForPrincipalOnResourceCommand(ObjectID resource){
        return getViewAccessToACConfigPermissions(resource);
    }  
    
    /**
     * Returns the permissions needed to query inherited role mappings
     * @return PermissionCollection
     */
    public PermissionCollection getQueryInheritedRoleMappingsPermissions(ObjectID resource){
        return getViewAccessToACConfigPermissions(resource);    
    } 
    
    /**
     * Returns the permissions needed to execute the QueryMappedPrincipalsCommand
     * @param resource The resource to query
     * @return PermissionCollection
     */
    public PermissionCollection getQueryMappedPrincipalsPermissions(ObjectID resource){
        return getViewAccessToACConfigPermissions(resource);
    }
    
    /**
     * Returns the permissions needed to execute the QueryProtectedResourceCommand.
     * @return PermissionCollection
     */
    public PermissionCollection getQueryProtectedResourcePermissions(ObjectID resource){
        // Querying a protected resource needs no permission, so the shared empty collection is
        // returned.
        return EMTY_PERMISSION_COLLECTION;
    }
    
    /**
     * Returns the permissions needed to execute the QueryRoleDomainCommand
     * @return PermissionCollection
     */
    public PermissionCollection getQueryRoleDomainPermissions(ObjectID resource){
        return getViewAccessToACConfigPermissions(resource);
    }

    /**
     * Returns the permissions needed to execute the TransformToPrivateCommand
     * @return PermissionCollection
     */
    public PermissionCollection getTransformTOPrivatePermissions(){
        return GRANTACCESS_PORTAL_PERMISSION_COLLECTION;
    }
  
    /**
     * Returns the permissions needed to execute the TransformToSharedCommand
     * @return PermissionCollection
     */
    public PermissionCollection getTransformTOSharedPermissions(ObjectID resourceID, ObjectID parentID)throws AuthorizationDataException{
        // Without a parent ID, the parent is found through the stored resource's parent OID, and
        // its external ID is used for the add-child check.
        if(parentID==null) {	
            ProtectedResourceRO protRes = AccessControlDataManagement.getResourceManager().getResourceByExternalID(resourceID);
            ProtectedResourceRO parentRes = AccessControlDataManagement.getResourceManager().getResource(protRes.getParentOID());
            parentID = parentRes.getExternalOID();
        }
        
        PermissionCollection permissionCollection = accessControl.createPermissionCollection();
        // Making a resource shared needs add-child on the parent and view on the resource itself.
        permissionCollection.add(accessControl.createPermission(Action.ADD_CHILD, parentID));
        permissionCollection.add(accessControl.createPermission(Action.VIEW, resourceID));
        ((PermissionCollectionImpl) permissionCollection).addShortcutPermissions(GRANTACCESS_PORTAL_PERMISSION_COLLECTION);
        permissionCollection.setReadOnly();
        return permissionCollection;
    }
    /**
     * Returns the permissions needed to execute the OptimizeConfigurationCommand
     * @return PermissionCollection
     */
    public PermissionCollection getOptimizeConfigurationPermissions(){
        // Optimizing the configuration needs the XML access execute permission.
        return EXECUTE_XMLACCESS_PERMISSION_COLLECTION;
    }
    /**
     * 
     * Returns the permissions needed to execute the modify resource type tasks
     * @return PermissionCollection
     */
    public PermissionCollection getModifyResourceTypePermissions() {
        return GRANTACCESS_PORTAL_PERMISSION_COLLECTION;
    }
    /**
     * 
     * Returns the permissions needed to execute the query resource type task
     * @return PermissionCollection
     */
    public PermissionCollection getQueryResourceTypePermissions() {
        // Querying resource types needs no permission.
        return EMTY_PERMISSION_COLLECTION;
    }

    /**
     * Return permission to view access control configuration for the resource.
     * Most of the commands that query the configuration will only
     * use these permissions.
     */
    private PermissionCollection getViewAccessToACConfigPermissions(ObjectID resource){
        // Cast once up front, so addShortcutPermissions can be called without casting at each use.
        PermissionCollectionImpl permissionCollection = (PermissionCollectionImpl)accessControl.createPermissionCollection();
        permissionCollection.add(accessControl.createPermission(Action.GRANT_ACCESS,resource));
        if(isResourceExternalized(resource)) {
            permissionCollection.addShortcutPermissions(GRANTACCESS_PORTAL_EXTERNAL_ACCESS_CONTROL_PERMISSION_COLLECTION); 
        } else {
            permissionCollection.addShortcutPermissions(GRANTACCESS_PORTAL_PERMISSION_COLLECTION);           
        }
        // View goes into its own collection and is passed to addShortcutPermissions, not added to
        // the main collection with add.
        PermissionCollection viewPC = accessControl.createPermissionCollection();
        viewPC.add(accessControl.createPermission(Action.VIEW,resource));
        permissionCollection.addShortcutPermissions(viewPC);
        permissionCollection.setReadOnly();

        return  permissionCollection;
    }
}
