package com.ibm.wps.ac.impl;

import com.ibm.portal.ListModel;
import com.ibm.wps.services.ac.ACPrincipalFactoryService;
import com.ibm.wps.services.ac.PermissionFactoryService;
import java.util.Set;
import java.util.Map;
import java.util.List;
import java.util.Iterator;
import java.util.HashMap;
import java.util.Collections;
import java.util.ArrayList;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.ac.cache.ACCacheManager;
import com.ibm.portal.ObjectType;
import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.Principal;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlUserContext;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.ResourceTypeNotFoundException;
import com.ibm.wps.ac.cache.AccessControlUserContextManager;
import com.ibm.wps.ac.factories.AuthLevelPermissionFactory;
import com.ibm.wps.ac.factories.ACAdministrationPermissionFactory;
import com.ibm.wps.ac.factories.ActionFactory;
import com.ibm.wps.ac.factories.CategoryPermissionFactory;
import com.ibm.wps.ac.factories.CredentialVaultPermissionFactory;
import com.ibm.wps.ac.factories.MarkupPermissionFactory;
import com.ibm.wps.ac.factories.NodePermissionFactory;
import com.ibm.wps.ac.factories.ApplicationEntityPermissionFactory;
import com.ibm.wps.ac.factories.ApplicationRolePermissionFactory;
import com.ibm.wps.ac.factories.DomainRolePermissionFactory;
import com.ibm.wps.ac.factories.PSESourcePermissionFactory;
import com.ibm.wps.ac.factories.PortalSettingsPermissionFactory;
import com.ibm.wps.ac.factories.PortletApplicationDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.PortletDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.PortletEntityPermissionFactory;
import com.ibm.wps.ac.factories.PropertyBrokerPermissionFactory;
import com.ibm.wps.ac.factories.TransformationApplicationDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.TransformationDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.UDDIRegistryPermissionFactory;
import com.ibm.wps.ac.factories.URLMappingPermissionFactory;
import com.ibm.wps.ac.factories.UserGroupPermissionFactory;
import com.ibm.wps.ac.factories.UserPermissionFactory;
import com.ibm.wps.ac.factories.VirtualPortalPermissionFactory;
import com.ibm.wps.ac.factories.WSRPConsumerPermissionFactory;
import com.ibm.wps.ac.factories.WSRPProducerPermissionFactory;
import com.ibm.wps.ac.factories.WebModulePermissionFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.ACPrincipalFactory;
import com.ibm.wps.services.ac.AccessControlService;
import com.ibm.wps.services.ac.PermissionFactory;
import com.ibm.wps.services.ac.ProtectedActivityList;
import com.ibm.wps.services.ac.VirtualResources;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.ac.internal.AccessControlConfigInterface;
import com.ibm.wps.services.ac.internal.AccessControlConfigService;
import com.ibm.wps.services.ac.internal.UnrestrictedAccess;
import com.ibm.wps.ac.internal.EvaluationContext;
import com.ibm.portal.ac.AccessControlHomeInternal;
import com.ibm.portal.community.CommunityHome;
import com.ibm.wps.ac.community.CommunityServiceMgmtHome;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.Properties;

import java.util.Collection;
import java.util.HashSet;

import javax.servlet.ServletConfig;

/**
 * This is the implementation of the AccessControl service, it just redirects
 * the calls to the seperate Engines depending on the ResourceType.
 */
public final class AccessControlImpl extends AccessControlService {
	private static final String COPYRIGHT =
			"Licensed Materials - Property of Example Corp, " +
			"5724-E76, 5724-E77, and 5655-M44, " +
			"(C) Copyright Example Corp. 2001, 2005 - " +
			"All Rights reserved. " +
			"US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by " +
			"GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Logger instance for this class. 
	 */
	private static Logger logger = LogManager.getLogManager().getLogger( AccessControlImpl.class);
	
	private static final int TRACE_NOT_LOGGING = 333;
	private static final int TRACE_UNKNOWN     = 334;

	/**
	 * The ResourceManager service
	 */
	private ResourceManager resourceManager;

	/**
	 * The RoleManager service
	 */
	private RoleManager roleManager;

	/**
	 * The EngineFactory service
	 */
	private EngineFactory engineFactory;
	/**
	 * The PermissionCollection helper
	 */
	private PermissionCollectionHelper permissionCHelper;

	/**
	 * The PermissionFactory service
	 */
	private PermissionFactory permissionFactory;
	
	/**
	 * The PrincipalFacoty service
	 */
	private ACPrincipalFactory principalFactory;

	/**
	 * Holds the virtual resource instance
	 */
	private VirtualResourcesImpl virtualResources;

	private static final AccessControlUserContext ACCESS_CONTROL_CONTEXT_NULL = null;
	private Collection noEntitlementsResourceTypes;
	private boolean    filterPermissionBased = false;

	/**
	 * The unrestricted mode: what runs through it is allowed the mode's actions on every resource.
	 */
	private final UnrestrictedAccessImpl unrestrictedAccess = new UnrestrictedAccessImpl(this);

	private void checkParameter(Object parameter, String message) {
		if (parameter == null) {
			throw new IllegalArgumentException(message);
		}
	}
	/**
	 * checkEntitlements 
	 * @param principal The principal to check entitlements for.
	 * @param resourceType The type of resource to check entitlements for.
	 * @param resourceIDs A Collections of resource <code>ObjectID</code>s
	 * (generated from the <code>resourceType</code>) to check entitlements
	 * on.
	 * @exception AuthorizationDataException thrown if no authorization 
	 * data ASU is available any longer.
	 * @return Entitlements 
	 */
	public Entitlements checkEntitlements(ACPrincipal principal, ObjectType objectType, Collection resourceIDs)
		throws AuthorizationDataException {
		ResourceType resourceType = (ResourceType) objectType;
		int level = traceEntry(TRACE_UNKNOWN, "checkEntitlements", new Object[] { principal, resourceType, resourceIDs });

		checkParameter(principal, "principal must not be null");
		checkParameter(resourceType, "resourceType must not be null");
		checkParameter(resourceIDs, "resourceIDs must not be null");

		Entitlements result = null;
		AccessControlUserContextImpl context = AccessControlUserContextManager.get();
		result = engineFactory.getEngineForResourceType(resourceType).getCheckEntitlements(principal, resourceType, resourceIDs, context);

		traceExit(level, "checkEntitlements", result);
		return result;
	}
	
	
	/**
	 * checkEntitlements 
	 * @param context The <code>AccessControlUserContext</code> of the principal to check entitlements for.
	 * @param resourceType The type of resource to check entitlements for.
	 * @param resourceIDs A Collections of resource <code>ObjectID</code>s
	 * (generated from the <code>resourceType</code>) to check entitlements
	 * on.
	 * @exception AuthorizationDataException thrown if no authorization 
	 * data ASU is available any longer.
	 * @return Entitlements Returns entitlements of the checked resources.
	 */
	public Entitlements checkEntitlements(AccessControlUserContext context, ObjectType objectType, Collection resourceIDs)
		throws AuthorizationDataException {
		ResourceType resourceType = (ResourceType) objectType;
		int level = traceEntry(TRACE_UNKNOWN, "checkEntitlements", new Object[] { context, resourceType, resourceIDs });

		checkParameter(context, "context must not be null");
		checkParameter(resourceType, "resourceType must not be null");
		checkParameter(resourceIDs, "resources must not be null");

		Entitlements result = null;
		AccessControlUserContextImpl _context = AccessControlUserContextManager.get(context);
		result = engineFactory.getEngineForResourceType(resourceType).getCheckEntitlements(_context.getPrincipal(), resourceType, resourceIDs, _context);

		traceExit(level, "checkEntitlements", result);
		return result;
	}

	/**
	 * filterResources 
	 * @param principal The principal to filter resources by.
	 * @param resourceType The type of resources to filter.
	 * @param resources A Collection of resource <code>ObjectID</code>s to be
	 * filtered.
	 * @param actionSet the ActionSet object which should be used to filter
	 * resources
	 * @exception AuthorizationDataException thrown if no authorization 
	 * data ASU is available any longer.
	 * @return Collection The filtered resources.
	 */
	public Collection filterResources(ACPrincipal principal, ObjectType objectType, Collection resources, ActionSet actionSet)
		throws AuthorizationDataException {
		ResourceType resourceType = (ResourceType) objectType;
		int level = traceEntry(TRACE_UNKNOWN, "filterResources", new Object[] { principal, resourceType, resources, actionSet });
		checkParameter(principal, "principal must not be null");
		checkParameter(resourceType, "resourceType must not be null");
		checkParameter(resources, "resources must not be null");
		checkParameter(actionSet, "actionSet must not be null");

		if (unrestrictedAccess.implies(actionSet)) return new ArrayList(resources);
		Collection result = null;
		AccessControlUserContextImpl context = AccessControlUserContextManager.get();
		if( filterPermissionBased )
			result = permissionCHelper.filterResources(principal, resourceType, resources, actionSet, context);
		else
			result = engineFactory.getEngineForResourceType(resourceType).filterResources(principal, resourceType, resources, actionSet, context); 
		traceExit(level, "filterResources", resources);
		return result;
	}

	/**
	 * filterResources 
	 * @param context The <code>AccessControlUserContext</code> of the principal to filter resources by.
	 * @param resourceType The type of resources to filter.
	 * @param resources A Collection of resource <code>ObjectID</code>s to be
	 * filtered.
	 * @param actionSet the ActionSet object which should be used to filter
	 * resources
	 * @exception AuthorizationDataException thrown if no authorization 
	 * data ASU is available any longer.
	 * @return Collection The filtered resources.
	 */
	public Collection filterResources(AccessControlUserContext context, ObjectType objectType, Collection resources, ActionSet actionSet)
		throws AuthorizationDataException {
		ResourceType resourceType = (ResourceType) objectType;

		int level = traceEntry(TRACE_UNKNOWN, "filterResources", new Object[] { context, resourceType, resources, actionSet });
		checkParameter(context, "context must not be null");
		checkParameter(resourceType, "resourceType must not be null");
		checkParameter(resources, "resources must not be null");
		checkParameter(actionSet, "actionSet must not be null");

		if (unrestrictedAccess.implies(actionSet)) return new ArrayList(resources);
		Collection result = null;
		AccessControlUserContextImpl _context = AccessControlUserContextManager.get(context);
		if( filterPermissionBased )
			result = permissionCHelper.filterResources(_context.getPrincipal(), resourceType, resources, actionSet, _context);
		else
			result = engineFactory.getEngineForResourceType(resourceType).filterResources(_context.getPrincipal(), resourceType, resources, actionSet, _context); 

		traceExit(level, "filterResources", resources);
		return result;
	}

	/**
	 * Returns the <code>Entitlements</code> for the given principal and resource type.
	 * @param principal the <code>ACPrincipal</code> object for which the 
	 * <code>Entitlements</code> should be retieved.
	 * @param resourceType the <code>ResourceType</code> object for which the
	 * <code>Entitlements</code> should be retrieved.
	 * @exception AuthorizationDataException thrown if no authorization 
	 * data ASU is available any longer.
	 * @return Entitlements for the specified <code>ACPrincipal</code> and
	 * <code>ResourceType</code>.
	 */
	public Entitlements getEntitlements(ACPrincipal principal, ObjectType objectType)
		throws AuthorizationDataException {
		ResourceType resourceType = (ResourceType) objectType;

		return getEntitlements(principal, resourceType, ACCESS_CONTROL_CONTEXT_NULL); 
	}

	/**
	 * Returns the <code>Entitlements</code> for the principal of the given context and resource type.
	 * @param context the <code>AccessControlUserContext</code> object for which the 
	 * <code>Entitlements</code> should be retieved.
	 * @param resourceType the <code>ResourceType</code> object for which the
	 * <code>Entitlements</code> should be retrieved.
	 * @exception AuthorizationDataException thrown if no authorization 
	 * data ASU is available any longer.
	 * @return Entitlements for the specified <code>ACPrincipal</code> and
	 * <code>ResourceType</code>.
	 */
	public Entitlements getEntitlements(AccessControlUserContext context, ObjectType objectType)
		throws AuthorizationDataException {
		ResourceType resourceType = (ResourceType) objectType;
            return getEntitlements(((AccessControlUserContextImpl)context).getPrincipal(), resourceType, context);
	}

	private Entitlements getEntitlements(ACPrincipal principal, ResourceType resourceType, AccessControlUserContext context)
		throws AuthorizationDataException {

		int level = traceEntry(TRACE_UNKNOWN, "getEntitlements3", new Object[] { principal, resourceType, context });
		checkParameter(principal, "principal must not be null");
		checkParameter(resourceType, "resourceType must not be null");

		Entitlements result = null;
		verifyEntitlementsResourceType(resourceType);
		AccessControlUserContextImpl _context = AccessControlUserContextManager.get();
		result = engineFactory.getEngineForResourceType(resourceType).getEntitlements(principal, resourceType, _context, null);

		traceExit(level, "getEntitlements", result);
		return result;
	}

	/**
	 * Returns <code>Entitlements</code> for the user calculated from a given ObjectID of a parent.
	 * @param principal the <code>ACPrincipal</code> object for which the 
	 * <code>Entitlements</code> should be retieved.
	 * @param resourceType the <code>ResourceType</code> object for which the
	 * <code>Entitlements</code> should be retrieved.
	 * @param parentResourceID ObjectID of the resource are known to be an ancestor of each of the <code>resourcesID</code>.
	 * @exception AuthorizationDataException thrown if no authorization 
	 * data ASU is available any longer.
	 * @return Entitlements for the specified <code>ACPrincipal</code> and
	 * <code>ResourceType</code>.
	 */
	public Entitlements getEntitlements(ACPrincipal principal, ObjectType objectType, ObjectID parentResourceID)
		throws AuthorizationDataException {
		ResourceType resourceType = (ResourceType) objectType;
		int level = traceEntry(TRACE_UNKNOWN, "getEntitlements", new Object[] { principal, resourceType, ObjectIDUtils.dump(parentResourceID) });
		checkParameter(principal, "principal must not be null");
		checkParameter(resourceType, "resourceType must not be null");
		checkParameter(parentResourceID, "parentResourceID must not be null");

		Entitlements result = null;
		verifyEntitlementsResourceType(resourceType);
		AccessControlUserContextImpl context = AccessControlUserContextManager.get();
		result = engineFactory.getEngineForResourceType(resourceType).getFilteredEntitlements(principal, resourceType, parentResourceID, context);

		traceExit(level, "getEntitlements", result);
		return result;
	}
	
	/**
	 * Returns <code>Entitlements</code> for the user calculated from a given ObjectID of a parent.
	 * @param context the <code>AccessControlUserContext</code> object for which the 
	 * <code>Entitlements</code> should be retieved.
	 * @param resourceType the <code>ResourceType</code> object for which the
	 * <code>Entitlements</code> should be retrieved.
	 * @param parentResourceID ObjectID of the resource are known to be an ancestor of each of the <code>resourcesID</code>.
	 * @exception AuthorizationDataException thrown if no authorization 
	 * data ASU is available any longer.
	 * @return Entitlements for the specified <code>ACPrincipal</code> and
	 * <code>ResourceType</code>.
	 */
	public Entitlements getEntitlements(AccessControlUserContext context, ObjectType objectType, ObjectID parentResourceID)
		throws AuthorizationDataException {
		ResourceType resourceType = (ResourceType) objectType;
		int level = traceEntry(TRACE_UNKNOWN, "getEntitlements", new Object[] { context, resourceType, ObjectIDUtils.dump(parentResourceID) });
		checkParameter(context, "principal must not be null");
		checkParameter(resourceType, "resourceType must not be null");
		checkParameter(parentResourceID, "parentResourceID must not be null");

		Entitlements result = null;
		verifyEntitlementsResourceType(resourceType);
		AccessControlUserContextImpl _context = AccessControlUserContextManager.get(context);
		result = engineFactory.getEngineForResourceType(resourceType).getFilteredEntitlements(_context.getPrincipal(), resourceType, parentResourceID, _context);

		traceExit(level, "getEntitlements", result);
		return result;
	}


	/**
	 * Checks the explicit permissions of this <code>ACPrincipal</code> 
	 * with respect to the specified <code>Permission</code>
	 * @param principal the principal to check permissions for.
	 * @param permission the permission specifying the target object and action.
	 * @exception AuthorizationDataException thrown if no authorization ASU is 
	 * available any longer. 
	 * @return true if this <code>ACPrincipal</code> has this permission and
	 * false otherwise.
	 */
	public boolean hasExplicitPermission(ACPrincipal principal, Permission permission) throws AuthorizationDataException {
		int level = traceEntry(TRACE_UNKNOWN, "hasExplicitPermission, principal: {0}, permission: {1}", principal, permission);
		checkParameter(principal, "principal must not be null");
		checkParameter(permission, "permission must not be null");

		if (principal == null) {
			throw new IllegalArgumentException("principal must not be null");
		}

		if (permission == null) {
			throw new IllegalArgumentException("permission must not be null");
		}

		ResourceType resourceType = ((PermissionImpl) permission).getObjectID().getResourceType();
		AccessControlUserContextImpl context = AccessControlUserContextManager.get();
		boolean result = engineFactory.getEngineForResourceType(resourceType).hasExplicitPermission(principal, permission, context);

		traceExit(level, "hasExplicitPermission: ", result);
		return result;

	}

	/**
	 * Checks the explicit permissions of this <code>ACPrincipal</code> 
	 * with respect to the specified <code>PermissionCollection</code>
	 * @param principal the principal to check permissions for.
	 * @param permissionCollection the permission specifying the target object and action.
	 * @exception AuthorizationDataException thrown if no authorization ASU is 
	 * available any longer. 
	 * @return true if this <code>ACPrincipal</code> has all permissions and
	 * false otherwise.
	 */
	public boolean hasExplicitPermission(ACPrincipal principal, PermissionCollection permissionCollection)
		throws AuthorizationDataException {
		int level = traceEntry(TRACE_UNKNOWN, "hasExplicitPermission", principal, permissionCollection);
		checkParameter(principal, "principal must not be null");
		checkParameter(permissionCollection, "permissionCollection must not be null");
		AccessControlUserContextImpl context = AccessControlUserContextManager.get();
		boolean result = permissionCHelper.hasPermission(principal, permissionCollection, null, context, true, true);

		traceExit(level, "hasExplicitPermission: ", result);
		return result;
	}

	 /**
	  * Checks the permissions of this <code>ACPrincipal</code> 
	  * with respect to the specified <code>PermissionCollection</code>
	  * @param principal the principal to check permissions for.
	  * @param permissionCollection the permission specifying the target object(s) and action(s).
	  * @exception AuthorizationDataException thrown if no authorization ASU is 
	  * available any longer. 
	  * @return true if this <code>ACPrincipal</code> has all permissions and
	  * false otherwise.
	  */
	public boolean hasPermission(ACPrincipal principal, PermissionCollection permissionCollection) throws AuthorizationDataException {
		return hasPermission(principal, permissionCollection, ACCESS_CONTROL_CONTEXT_NULL);
	}

	 /**
	  * Checks the permissions of this <code>AccessControlUserContext</code> 
	  * with respect to the specified <code>PermissionCollection</code>
	  * @param context the context of the principal to check the permissions of.
	  * @param permissionCollection the permission specifying the target object(s) and action(s).
	  * @exception AuthorizationDataException thrown if no authorization ASU is 
	  * available any longer. 
	  * @return true if this <code>AccessControlUserContext</code> has all permissions and
	  * false otherwise.
	  */
	public boolean hasPermission(AccessControlUserContext context, PermissionCollection permissionCollection) throws AuthorizationDataException {
		return hasPermission(((AccessControlUserContextImpl)context).getPrincipal(), permissionCollection, context);
	}

	private boolean hasPermission(ACPrincipal principal, PermissionCollection permissionCollection, AccessControlUserContext context)
		throws AuthorizationDataException {
		int level = traceEntry(TRACE_UNKNOWN, "hasPermission", new Object[] { principal, permissionCollection, context });
		checkParameter(principal, "principal must not be null");
		checkParameter(permissionCollection, "permissionCollection must not be null");
		if (unrestrictedAccess.implies(permissionCollection)) return true;
		AccessControlUserContextImpl _context = AccessControlUserContextManager.get(context);
		boolean result = permissionCHelper.hasPermission(principal, permissionCollection, null, _context, true, false);

		traceExit(level, "hasPermission: ", result);
		return result;
	}


	/**
	 * Checks the permissions of this <code>ACPrincipal</code> 
	 * with respect to the specified <code>Permission</code>
	 * @param principal the principal to check permissions for.
	 * @param permission the permission specifying the target object and action.
	 * @exception AuthorizationDataException thrown if no authorization ASU is 
	 * available any longer. 
	 * @return true if this <code>ACPrincipal</code> is granted this permission
	 * and false otherwise.
	 */
	public boolean hasPermission(ACPrincipal principal, Permission permission) throws AuthorizationDataException {
		logger.isLogging(110);
		
		return hasPermission(principal, permission, ACCESS_CONTROL_CONTEXT_NULL);
	}

	/**
	 * Checks the permissions of this <code>AccessControlUserContext</code> 
	 * with respect to the specified <code>Permission</code>
	 * @param context the context of the principal to check permissions for.
	 * @param permission the permission specifying the target object and action.
	 * @exception AuthorizationDataException thrown if no authorization ASU is 
	 * available any longer. 
	 * @return true if this <code>AccessControlUserContext</code> is granted this permission
	 * and false otherwise.
	 */
	public boolean hasPermission(AccessControlUserContext context, Permission permission) throws AuthorizationDataException {
		logger.isLogging(110);
		
		return hasPermission(((AccessControlUserContextImpl)context).getPrincipal(), permission, context);
	}

	private boolean hasPermission(ACPrincipal principal, Permission permission, AccessControlUserContext context)
		throws AuthorizationDataException {
		int level = traceEntry(TRACE_UNKNOWN, "hasPermission", new Object[] { principal, permission, context });
		checkParameter(principal, "principal must not be null");
		checkParameter(permission, "permission must not be null");
		if (unrestrictedAccess.implies(permission)) return true;

		AccessControlUserContextImpl _context = AccessControlUserContextManager.get(context);
		boolean result = permissionCHelper.hasPermission(principal, permission, null, _context, false);

		traceExit(level, "hasPermission: ", result);
		return result;
	}

	/**
	 * createAccessControlUserContext 
	 * @param principal An ACPrincipal object.
	 * @return AccessControlUserContext An AccessControlUserContext instance
	 * for the given <code>ACPrincipal</code>.
	 */
	public AccessControlUserContext createAccessControlUserContext(ACPrincipal principal) throws AuthorizationDataException {
		traceEntry(TRACE_UNKNOWN, "createAccessControlUserContext", principal);
		if (principal == null) {
			throw new IllegalArgumentException("principal must not be null");
		}

		AccessControlUserContextImpl context = AccessControlUserContextManager.get();

		// create context if not set in the ACUserContext
			 if (context == null)
				context = new AccessControlUserContextImpl(principal);
			 else
			// has user context already
			 if (!principal.equals(context.getPrincipal()))
				// if requested user does not match saved user context
				context = new AccessControlUserContextImpl(principal);

		return context;
	}

	/**
	 * createPrincipal 
	 * @param principalID An ObjectID for a user or group.
	 * @exception AuthorizationDataException thrown if no authorization 
	 * @return ACPrincipal The Principal for the specified ID.
	 */
	public ACPrincipal createPrincipal(ObjectID principalID) throws AuthorizationDataException {
		return principalFactory.createPrincipal(principalID);
	}

	/**
	 * createPrincipal 
	 * @param principal the Model user or group to create the ACPrincipal for.
	 * @return ACPrincipal The Principal for the specified principal.
	 */
	public ACPrincipal createPrincipal(Principal principal) {
		return principalFactory.createPrincipal(principal);
	}

	/**
	 * Creates a new <code>ACPrincipal</code> instance specified by the 
	 * parameters provided.
	 * @param uniqueName primarily a unique identifier within the vendor
	 * namespace. This can also be a dn (Directory Distinguished Name).
	 * @param principalType the type of Principal.
	 * @exception AuthorizationDataException thrown if no authorization ASU is 
	 * available any longer. 
	 * @return a protected <code>ACPrincipal</code> instance based on the 
	 * parameters provided. 
	 */
	
	/**
	 * getAllAuthenticatedUserGroup 
	 * @return ACPrincipal The ACPrincipal that represents the 
	 * "all authenticated users" group.
	 */
	public ACPrincipal getAllAuthenticatedUserGroup() {
		return principalFactory.getAllAuthenticatedUserGroup();
	}

	/**
	 * getAllUserGroups 
	 * @return ACPrincipal The ACPrincipal that represents 
	 * "all users" group.
	 */
	public ACPrincipal getAllUserGroups() {
		return principalFactory.getAllUserGroups();
	}

	/**
	 * getAnonymousUser 
	 * @return ACPrincipal The ACPrincipal that represents the "anonymous user".
	 */
	public ACPrincipal getAnonymousUser() {
		return principalFactory.getAnonymousUser();
	}

	/**
	 * returns the XML Access scripting principal for the given user ID
	 */
	public ACPrincipal getXmlAccessScriptingUser(ObjectID userID) {
		return principalFactory.getXmlAccessScriptingUser(userID);
	}
	
	public boolean isVirtualPrincipal(ACPrincipal principal) {
		return principalFactory.isVirtualPrincipal(principal);
	}


	/**
	 * createActionSet 
	 * @param actions
	 * @return An <code>ActionSet</code> over the actions passed
	 */
	public ActionSet createActionSet(Collection actions) {
		return permissionFactory.createActionSet(actions);
	}

	/**
	 * createPermission 
	 * @param action
	 * @param resourceID
	 * @return A <code>Permission</code> instance for the
	 * <code>Action</code> and <code>resourceID</code>.
	 */
	public Permission createPermission(Action action, ObjectID resourceID) {
		return permissionFactory.createPermission(action, resourceID);
	}

	/**
	 * createPermissionCollection 
	 * @return PermissionCollection
	 */
	public PermissionCollection createPermissionCollection() {
		return permissionFactory.createPermissionCollection();
	}

	/**
	 * getCategoryPermissionFactory 
	 * @return CategoryPermissionFactory The <code>CategoryPermissionFactory</code>
	 * for this AC kernel
	 */
	public CategoryPermissionFactory getCategoryPermissionFactory() {
		return permissionFactory.getCategoryPermissionFactory();
	}

	/**
	 * getCredentialVaultPermissionFactory 
	 * @return CredentialVaultPermissionFactory The <code>CredentialVaultPermissionFactory</code>
	 * for this AC kernel
	 */
	public CredentialVaultPermissionFactory getCredentialVaultPermissionFactory() {
		return permissionFactory.getCredentialVaultPermissionFactory();
	}

	/**
	 * getMarkupPermissionFactory 
	 * @return MarkupPermissionFactory The <code>MarkupPermissionFactory</code>
	 * for this AC kernel
	 */
	public MarkupPermissionFactory getMarkupPermissionFactory() {
		return permissionFactory.getMarkupPermissionFactory();
	}

	/**
	 * getNodePermissionFactory 
	 * @return NodePermissionFactory The <code>NodePermissionFactory</code>
	 * for this AC kernel
	 */
	public NodePermissionFactory getNodePermissionFactory() {
		return permissionFactory.getNodePermissionFactory();
	}

	/**
	 * getPortalSettingsPermissionFactory 
	 * @return PortalSettingsPermissionFactory The <code>PortalSettingsPermissionFactory</code>
	 * for this AC kernel
	 */
	public PortalSettingsPermissionFactory getPortalSettingsPermissionFactory() {
		return permissionFactory.getPortalSettingsPermissionFactory();
	}

	/**
	 * getPortletApplicationDefinitionPermissionFactory 
	 * @return PortletApplicationDefinitionPermissionFactory The <code>PortletApplicationDefinitionPermissionFactory</code>
	 * for this AC kernel
	 */
	public PortletApplicationDefinitionPermissionFactory getPortletApplicationDefinitionPermissionFactory() {
		return permissionFactory.getPortletApplicationDefinitionPermissionFactory();
	}

	/**
	 * getPortletDefinitionPermissionFactory 
	 * @return PortletDefinitionPermissionFactory The <code>PortletDefinitionPermissionFactory</code>
	 * for this AC kernel
	 */
	public PortletDefinitionPermissionFactory getPortletDefinitionPermissionFactory() {
		return permissionFactory.getPortletDefinitionPermissionFactory();
	}

	/**
	 * getPortletEntityPermissionFactory 
	 * @return PortletEntityPermissionFactory The <code>PortletEntityPermissionFactory</code>
	 * for this AC kernel
	 */
	public PortletEntityPermissionFactory getPortletEntityPermissionFactory() {
		return permissionFactory.getPortletEntityPermissionFactory();
	}

	/**
	 * getUDDIRegistryPermissionFactory 
	 * @return UDDIRegistryPermissionFactory The <code>UDDIRegistryPermissionFactory</code>
	 * for this AC kernel
	 */
	public UDDIRegistryPermissionFactory getUDDIRegistryPermissionFactory() {
		return permissionFactory.getUDDIRegistryPermissionFactory();
	}

	/**
	 * getURLMappingPermissionFactory 
	 * @return URLMappingPermissionFactory The <code>URLMappingPermissionFactory</code>
	 * for this AC kernel
	 */
	public URLMappingPermissionFactory getURLMappingPermissionFactory() {
		return permissionFactory.getURLMappingPermissionFactory();
	}

	/**
	 * getUserGroupPermissionFactory 
	 * @return UserGroupPermissionFactory The <code>UserGroupPermissionFactory</code>
	 * for this AC kernel
	 */
	public UserGroupPermissionFactory getUserGroupPermissionFactory() {
		return permissionFactory.getUserGroupPermissionFactory();
	}

	/**
	 * getUserPermissionFactory 
	 * @return UserPermissionFactory The <code>UserPermissionFactory</code>
	 * for this AC kernel
	 */
	public UserPermissionFactory getUserPermissionFactory() {
		return permissionFactory.getUserPermissionFactory();
	}

	/**
	 * getWebModulePermissionFactory 
	 * @return WebModulePermissionFactory The <code>WebModulePermissionFactory</code>
	 * for this AC kernel
	 */
	public WebModulePermissionFactory getWebModulePermissionFactory() {
		return permissionFactory.getWebModulePermissionFactory();
	}

	/**
	 * getTransformationDefinitionPermissionFactory
	 * @return TransformationDefinitionPermissionFactory The <code>TransformationDefinitionPermissionFactory</code>
	 * for this AC kernel
	 */
	public TransformationDefinitionPermissionFactory getTransformationDefinitionPermissionFactory() {
		return permissionFactory.getTransformationDefinitionPermissionFactory();
	}

	/**
	 * getVirtualPortalPermissionFactory 
	 * @return VirtualPortalPermissionFactory The <code>VirtualPortalPermissionFactory</code>
	 * for this AC kernel
	 */
	public VirtualPortalPermissionFactory getVirtualPortalPermissionFactory() {
		return permissionFactory.getVirtualPortalPermissionFactory();
	}

	/**
	 * getWSRPConsumerPermissionFactory 
	 * @return WSRPConsumerPermissionFactory The <code>WSRPConsumerPermissionFactory</code>
	 * for this AC kernel
	 */
	public WSRPConsumerPermissionFactory getWSRPConsumerPermissionFactory() {
		return permissionFactory.getWSRPConsumerPermissionFactory();
	}

	/**
	 * getWSRPProdcuerPermissionFactory 
	 * @return WSRPProducerPermissionFactory The <code>WSRPProducerPermissionFactory</code>
	 * for this AC kernel
	 */
	public WSRPProducerPermissionFactory getWSRPProdcuerPermissionFactory() {
		return permissionFactory.getWSRPProdcuerPermissionFactory();
	}

	/**
	 * getAccessControlAdministrationPermissionFactory
	 * @return ACAdministrationPermissionFactory The
	 * <code>AccessControlAdministrationPermissionFactory</code>
	 * for this AC kernel
	 */
	public ACAdministrationPermissionFactory getAccessControlAdministrationPermissionFactory() {
		return permissionFactory.getAccessControlAdministrationPermissionFactory();
	}

	/**
	 * getPropertyBrokerPermissionFactory
	 * @return PropertyBrokerPermissionFactory The
	 * <code>PropertyBrokerPermissionFactory</code>
	 * for this AC kernel
	 */
	public PropertyBrokerPermissionFactory getPropertyBrokerPermissionFactory() {
		return permissionFactory.getPropertyBrokerPermissionFactory();
	}

	/**
	 * returns a PermissionCollection instance with permissions calculated from the given ProtectedActivityList
	 */
	public PermissionCollection getProtectedActivityListPermissions(ProtectedActivityList protectedActivityList) throws ModelException {
		return permissionFactory.getProtectedActivityListPermissions(protectedActivityList);
	}

	/**
	 * getPSESourcePermissionFactory
	 * @return PSESourcePermissionFactory The
	 * <code>PSESourcePermissionFactory</code>
	 * for this AC kernel
	 */
	public PSESourcePermissionFactory getPSESourcePermissionFactory() {
		return permissionFactory.getPSESourcePermissionFactory();
	}

	public AuthLevelPermissionFactory getAuthLevelPermissionFactory() {
		return permissionFactory.getAuthLevelPermissionFactory();
	}

	public ApplicationEntityPermissionFactory getApplicationEntityPermissionFactory() {
		return permissionFactory.getApplicationEntityPermissionFactory();
	}

	public ApplicationRolePermissionFactory getApplicationRolePermissionFactory() {
		return permissionFactory.getApplicationRolePermissionFactory();
	}

	public DomainRolePermissionFactory getDomainRolePermissionFactory() {
		return permissionFactory.getDomainRolePermissionFactory();
	}

    /**
     * getActionFactory
     * @return ActionFactory The
     * <code>ActionFactory</code>
     * for this AC kernel
     */
    public ActionFactory getActionFactory() {
        return permissionFactory.getActionFactory();
    }
    
	/**
	 * Initializes the access control service.
	 * @param aConfig The servlet config.
	 * @param aProperties The properties for this service.
	 * @exception Exception if the initialization fails.
	 */
	protected void init(ServletConfig aConfig, Properties aProperties) throws Exception {

		// initialize super class
		super.init(aConfig, aProperties);

		filterPermissionBased = aProperties.getBoolean("accessControl.filterPermissionBased", false);
		if( logger.isLogging( 110 ) ) 
		{
			logger.text( 110, "init", new StringBuffer().append("filterPermissionBased Activated: ").append(filterPermissionBased).toString() );
		}

		// initialize reference to the PAC Environment
		PermissionCollectionImpl.setPACEnvironment(AccessControlDataManagement.getPACEnvironment());

		// set the reference to the required services
		roleManager = AccessControlDataManagement.getRoleManager();
		resourceManager = AccessControlDataManagement.getResourceManager();
		engineFactory = AccessControlDataManagement.getEngineFactory();
		permissionCHelper = AccessControlDataManagement.getPermissionCollectionHelper();

		virtualResources = AccessControlDataManagement.getVirtualResources();
		principalFactory = (ACPrincipalFactory) ServiceManager.getService( ACPrincipalFactoryService.class, true);
		permissionFactory = (PermissionFactory) ServiceManager.getService( PermissionFactoryService.class, true);
		
		// initialize the PAC dumper
		if(Config.getParameters().getBoolean("was.asynchbeans", false)){
			new PACDumpAsyncBeans(aProperties);
		}else{
			new PACDumpNoAsyncBeans(aProperties);
		}
	
		noEntitlementsResourceTypes = new HashSet();
		noEntitlementsResourceTypes.add(ResourceType.USER);
		noEntitlementsResourceTypes.add(ResourceType.USER_GROUP);
	}

	/**
	 * returns the ObjectID for a given virtual resource key
	 * @param key the <code>VirtualResources.Key</code> for the resource to retrieve
	 * @return the ObjectID for the virtual resource
	 */
	public ObjectID getVirtualResourceOID(VirtualResources.Key key) {
		return virtualResources.getVirtualResourceOID(key);
	}

	/**
	 * returns the internal name for the given virtual resource
	 * @param resourceID the ObjectID for the resource to retrieve
	 * @return the internal resource name of ObjectID: the <code>VirtualResources.Key</code> for e.g. ROOT 
	 * is VirtualResources.ROOT_KEY
	 */
	public String getVirtualResourceInternalName(ObjectID resourceID) throws AuthorizationDataException {
		return virtualResources.getVirtualResourceInternalName(resourceID);
	}

	/**
	 * returns the ObjectID for the given virtual resource internal name
	 * @param internalName the internalname for the resource eg. VirtualResources.ROOT_KEY
	 * @return the ObjectID of the resource
	 */
	public ObjectID getVirtualResourceOID(String internalName) throws AuthorizationDataException {
		return virtualResources.getVirtualResourceOID(internalName);
	}

	   /**
	    * retrieves the Virtual Resources set
	    * @return a <code>ListModel</code> with the resources
	    */ 
	public ListModel getVirtualResourceOIDs() {
		return virtualResources.getVirtualResourceOIDs();
	}

	private void verifyEntitlementsResourceType(ResourceType resourceType){
		if(noEntitlementsResourceTypes.contains(resourceType)){
			throw new IllegalArgumentException(new StringBuffer().append("This operation is not supported for ResourceType: ").append(resourceType).toString());
		}
	}
	
	private boolean isProtectedType(ResourceType resourceType) {
		if(AccessControlDataManagement.getPACEnvironment().getAllResourceTypes().contains(resourceType)){
			return true;
		}
		return false;
	}

	public ActionSet getActionSetFromName(String actionSetName) throws AuthorizationDataException {
		return AccessControlDataManagement.getPACEnvironment().getActionSetFromName(actionSetName);
	}

	public Action getActionFromName(String actionName) throws AuthorizationDataException {
		return AccessControlDataManagement.getPACEnvironment().getActionFromName(actionName);
	}

	public ResourceType getResourceTypeFromName(String resourceTypeName) throws AuthorizationDataException {
		return AccessControlDataManagement.getPACEnvironment().getResourceTypeFromName(resourceTypeName);
	}
	
	public boolean isLeafResourceType(ObjectType objectType) throws AuthorizationDataException {
		ResourceType resourceType = (ResourceType) objectType;
		return AccessControlDataManagement.getPACEnvironment().isLeafResourceType(resourceType);
	}

	public boolean isNestableResourceType(ObjectType objectType) throws AuthorizationDataException {
		ResourceType resourceType = (ResourceType) objectType;
		return AccessControlDataManagement.getPACEnvironment().isNestableResourceType(resourceType);
	}


	public Collection getApplicableActionSets(ObjectType objectType)throws AuthorizationDataException {
		ResourceType resourceType = (ResourceType) objectType;
		return AccessControlDataManagement.getPACEnvironment().getApplicableActionSets(  resourceType );
	}

	/**
	 * getTransformationApplicationDefinitionPermissionFactory
	 * @return TransformationApplicationDefinitionPermissionFactory The
	 * <code>TransformationApplicationDefinitionPermissionFactory</code>
	 * for this AC kernel
	 */
	public TransformationApplicationDefinitionPermissionFactory getTransformationApplicationDefinitionPermissionFactory() {
		return permissionFactory.getTransformationApplicationDefinitionPermissionFactory();
	}
	
	public Collection getResourceTypesFromNamePrefix(String prefix) throws AuthorizationDataException {
		return AccessControlDataManagement.getPACEnvironment().getResourceTypesFromNamePrefix( prefix );
	}
	
	public Collection getAllActiveProtectedResourceTypes() throws AuthorizationDataException{
		return AccessControlDataManagement.getPACEnvironment().getAllResourceTypes();
	}
	 
	public Collection getCustomActionSets()throws AuthorizationDataException{
		return AccessControlDataManagement.getPACEnvironment().getCustomActionSets();
	}
	public Collection getSystemActionSets()throws AuthorizationDataException{
		return AccessControlDataManagement.getPACEnvironment().getSystemActionSets();
	}
	public Collection getAllActionSets()throws AuthorizationDataException{
		return AccessControlDataManagement.getPACEnvironment().getAllActionSets();
	}
	
	public Collection getAllActions()throws AuthorizationDataException{
		return AccessControlDataManagement.getPACEnvironment().getAllActions();
	}

	public ResourceType getResourceTypeFromOID(ObjectID resourceTypeOID) throws ResourceTypeNotFoundException, AuthorizationDataException {
		return AccessControlDataManagement.getPACEnvironment().getResourceTypeFromOID(resourceTypeOID);
	}

	/*
	 * Returns the action sets applicable to the given resource.
	 */
	public Collection getApplicableActionSets( ObjectID resourceID ) throws AuthorizationDataException
	{
		return AccessControlDataManagement.getPACEnvironment().getApplicableActionSetsForResource(resourceID); 
	}

	
	private int traceEntry(int methodTraceLevel,String methodName,Object entryObject){
		methodTraceLevel = getTraceLevel(methodTraceLevel);
		if(methodTraceLevel == 110){
			logger.entry(110, methodName, entryObject);
		}else if(methodTraceLevel == 112){
			logger.entry(112, methodName);
		}	 
		return methodTraceLevel;
	} 

	private int traceEntry(int methodTraceLevel, String methodName, Object[] entryObject){
		methodTraceLevel = getTraceLevel(methodTraceLevel);
		if(methodTraceLevel == 110){
			logger.entry(110, methodName, entryObject);
		}else if(methodTraceLevel == 112){
			logger.entry(112, methodName);
		}	 
		return methodTraceLevel;
	} 

	private int traceEntry(int methodTraceLevel,String methodName,Object entryOne,Object entryTwo){
		methodTraceLevel = getTraceLevel(methodTraceLevel);
		if(methodTraceLevel == 110){
			logger.entry(110, methodName, entryOne, entryTwo);
		}else if(methodTraceLevel == 112){
			logger.entry(112, methodName);
		}
		return methodTraceLevel;
	} 

	private int traceExit(int methodTraceLevel, String methodName,Object exitObject){
		methodTraceLevel = getTraceLevel(methodTraceLevel);
		if(methodTraceLevel == 110){
			logger.exit(110, methodName, exitObject);
		}else if(methodTraceLevel == 112){
			logger.exit(112, methodName);
		}		
		return methodTraceLevel;
	}

	private int traceExit(int methodTraceLevel, String methodName,boolean exitBoolean){
		methodTraceLevel = getTraceLevel(methodTraceLevel);
		if(methodTraceLevel == 110){
			logger.exit(110, methodName, exitBoolean);
		}else if(methodTraceLevel == 112){
			logger.exit(112, methodName);
		}		
		return methodTraceLevel;
	}

	/**
		 * If traceLevel is TRACE_UNKNOWN, based on the current logger state, the passed traceLevel will be 
		 * changed to either the high trace level (110) or the low trace level (112). If traceLevel is NOT
		 * TRACE_UNKNOWN, then no change is made. If the logger is set for neither of these levels,
		 * then the special level TRACE_NOT_LOGGING is returned which should be considered equivalent to
		 * not logging.
		 * @param traceLevel - int - passed level
		 * @return int - resultant traceLevel
	*/
	private int getTraceLevel(int traceLevel){
		if(traceLevel == TRACE_UNKNOWN){ 
			if(logger.isLogging( 110 )){
				traceLevel =  110;
			}else if(logger.isLogging( 112 )){
				traceLevel =  112;
			}else{
				traceLevel = TRACE_NOT_LOGGING;
			}
		}
		return traceLevel;
	}

	// --- Members of the AccessControl interface served from this engine's own data ----------

	/**
	 * The principals mapped to any role on the resource.
	 */
	public Collection getEntitledPrincipals(Identifiable resource) throws AuthorizationDataException {
		Set result = new HashSet();
		for (Iterator i = roleManager.loadRoles(resource.getObjectID(), false).values().iterator(); i.hasNext();) {
			result.addAll((Collection) i.next());
		}
		return result;
	}

	public Map getEntitledPrincipals(Collection resources) throws AuthorizationDataException {
		Map result = new HashMap();
		for (Iterator i = resources.iterator(); i.hasNext();) {
			Identifiable resource = (Identifiable) i.next();
			result.put(resource, getEntitledPrincipals(resource));
		}
		return result;
	}

	/**
	 * A permission on the resource is delegated to the user where the user holds it; the parents
	 * need no own check, as permissions are inherited down from them.
	 */
	public boolean hasDelegatedPermission(ACPrincipal user, Permission permission, Collection parents) throws AuthorizationDataException {
		return hasPermission(user, permission);
	}

	/**
	 * This engine keeps roles on resources only; it holds no application roles.
	 */
	public boolean isUserInApplicationRole(ACPrincipal principal, String roleID) {
		return false;
	}

	public Set getAssignedApplicationRoles(ACPrincipal subject) {
		return Collections.EMPTY_SET;
	}

	/**
	 * The principal itself, and with includeAll the virtual groups every principal belongs to.
	 */
	public Set getPeerGroup(ACPrincipal subject, boolean includeAll) {
		Set result = new HashSet();
		result.add(subject);
		if (includeAll) {
			result.addAll(getVirtualPrincipals());
		}
		return result;
	}

	/**
	 * For each resource, the set of the given actions that the subject is allowed on it.
	 */
	public List filterActions(ACPrincipal subject, List actions, List resources) throws AuthorizationDataException {
		List result = new ArrayList(resources.size());
		filterActions(subject, actions, resources, result);
		return result;
	}

	public void filterActions(ACPrincipal subject, List actions, List resources, List actionSetsReturn) throws AuthorizationDataException {
		filterActions(createAccessControlUserContext(subject), actions, resources, actionSetsReturn);
	}

	public List filterActions(AccessControlUserContext context, List actions, List resources) throws AuthorizationDataException {
		List result = new ArrayList(resources.size());
		filterActions(context, actions, resources, result);
		return result;
	}

	public void filterActions(AccessControlUserContext context, List actions, List resources, List actionSetsReturn) throws AuthorizationDataException {
		for (Iterator i = resources.iterator(); i.hasNext();) {
			ObjectID resourceID = ((Identifiable) i.next()).getObjectID();
			List allowed = new ArrayList(actions.size());
			for (Iterator j = actions.iterator(); j.hasNext();) {
				Action action = (Action) j.next();
				if (hasPermission(context, createPermission(action, resourceID))) {
					allowed.add(action);
				}
			}
			actionSetsReturn.add(createActionSet(allowed));
		}
	}

	/**
	 * One portal administrator, group and root serve every domain.
	 */
	public ObjectID getDomainAdminUser(DatabaseDomain domain) {
		return ObjectIDConstants.ADMIN_USER;
	}

	public ObjectID getDomainAdminGroup(DatabaseDomain domain) {
		return ObjectIDConstants.ADMIN_GROUP;
	}

	public ObjectID getDomainVirtualRootOID(DatabaseDomain domain) {
		return getVirtualResourceOID(VirtualResources.PORTAL);
	}

	public void invalidateCachesForDomain(Set domains) throws AuthorizationDataException {
		clearRoleAndEntitlementCaches();
		clearAccessControlUserContextCache();
	}

	public void invalidateCachesForPrincipal(ACPrincipal principal) throws AuthorizationDataException {
		clearRoleAndEntitlementCaches();
		invalidateAccessControlUserContext(principal);
	}

	private void clearRoleAndEntitlementCaches() {
		ACCacheManager cacheManager = AccessControlDataManagement.getACCacheManager();
		cacheManager.clearRolesForPrincipalAndTypeCache();
		cacheManager.clearRoleMappingCache();
		cacheManager.clearResourceRoleMappingsCache();
		cacheManager.clearParentResourceRoleMappingsCache();
		cacheManager.clearAllExplicitEntitlementsCaches();
		cacheManager.clearAllSingleEntitlementsCaches();
		cacheManager.clearDefaultFullEntitlementsCache();
		cacheManager.clearAllChildEntitlementsCaches();
	}

	public void invalidateAccessControlUserContext(ACPrincipal principal) throws AuthorizationDataException {
		AccessControlUserContextImpl context = AccessControlUserContextManager.get();
		if (context != null && principal.equals(context.getPrincipal())) {
			context.reset();
		}
	}

	public void clearAccessControlUserContextCache() throws AuthorizationDataException {
		AccessControlUserContextManager.reset();
	}

	public ACPrincipal createPrincipal(Identifiable identifiable) throws AuthorizationDataException {
		return principalFactory.createPrincipal(identifiable);
	}

	public ACPrincipal createPrincipal(String uniqueName, ObjectType principalType) throws AuthorizationDataException {
		return principalFactory.createPrincipal(uniqueName, principalType);
	}

	public ACPrincipal getAllExternalUserGroup() {
		return principalFactory.getAllExternalUserGroup();
	}

	public ACPrincipal getAllInternalUserGroup() {
		return principalFactory.getAllInternalUserGroup();
	}

	public List getVirtualPrincipals() {
		return principalFactory.getVirtualPrincipals();
	}

	public ObjectID getVirtualResourceOID(DatabaseDomain domain, VirtualResources.Key key) {
		return virtualResources.getVirtualResourceOID(domain, key);
	}

	public ObjectID getVirtualResourceOID(DatabaseDomain domain, String internalName) {
		return virtualResources.getVirtualResourceOID(domain, internalName);
	}

	public ListModel getVirtualResourceOIDs(DatabaseDomain domain) {
		return virtualResources.getVirtualResourceOIDs(domain);
	}

	public Iterator filterResources(ACPrincipal principal, ObjectType objectType, Iterator resources, ActionSet actionSet)
		throws AuthorizationDataException {
		return filterResources(principal, objectType, toList(resources), actionSet).iterator();
	}

	public Iterator filterResources(AccessControlUserContext context, ObjectType objectType, Iterator resources, ActionSet actionSet)
		throws AuthorizationDataException {
		return filterResources(context, objectType, toList(resources), actionSet).iterator();
	}

	/**
	 * One access control engine and one configuration serve every domain and evaluation context;
	 * they are also the federators.
	 */
	public AccessControl getAccessControl(DatabaseDomain domain) {
		return this;
	}

	public AccessControl getAccessControl(EvaluationContext context) {
		return this;
	}

	public AccessControl getAccessControlFederator(Map authDataConfig) {
		return this;
	}

	public AccessControl getAccessControlFederator(DatabaseDomain domain) {
		return this;
	}

	public AccessControl getAccessControlFederator() {
		return this;
	}

	public AccessControlConfigInterface getAccessControlConfig(DatabaseDomain domain) {
		return getAccessControlConfigFederator();
	}

	public AccessControlConfigInterface getAccessControlConfig(EvaluationContext context) {
		return getAccessControlConfigFederator();
	}

	public AccessControlConfigInterface getAccessControlConfigFederator(Map authDataConfig) {
		return getAccessControlConfigFederator();
	}

	public AccessControlConfigInterface getAccessControlConfigFederator(DatabaseDomain domain) {
		return getAccessControlConfigFederator();
	}

	public AccessControlConfigInterface getAccessControlConfigFederator() {
		return (AccessControlConfigInterface) ServiceManager.getService(AccessControlConfigService.class, true);
	}

	public UnrestrictedAccess getUnrestricedAccess() {
		return unrestrictedAccess;
	}

	/**
	 * This engine keeps its data in the homes of com.ibm.wps.datastore.ac and holds no communities.
	 */
	public AccessControlHomeInternal getAccessControlHome() {
		return null;
	}

	public CommunityHome getCommunityHome() {
		return null;
	}

	public CommunityServiceMgmtHome getCommunityServiceMgmtHome() {
		return null;
	}

	private static List toList(Iterator resources) {
		List result = new ArrayList();
		while (resources.hasNext()) {
			result.add(resources.next());
		}
		return result;
	}
}
