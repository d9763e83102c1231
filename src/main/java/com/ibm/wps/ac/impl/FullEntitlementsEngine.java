package com.ibm.wps.ac.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.cache.ACCacheManager;
import com.ibm.wps.datastore.ac.ProtectedResourceBaseRO;
import com.ibm.wps.datastore.ac.ProtectedResourceRO;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * Full authorization engine implementation, consults resource branches and
 * user-group hierarchies to determine effective permissions of a user.
 */
public class FullEntitlementsEngine extends BaseEngine
{
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "+
		"(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure "+
		"restricted by GSA ADP Schedule Contract with Example Corp.";

 	private static final Logger logger = LogManager.getLogManager().getLogger(
	   FullEntitlementsEngine.class);
   	private boolean isLogging = false;
	private static final int CONTEXT_CHECK_RESULT_SUCCESS = 0;
	private static final int CONTEXT_CHECK_RESULT_FAILED = 1;
	private static final int CONTEXT_CHECK_RESULT_UNDEFINED = 2;

	public FullEntitlementsEngine(ResourceManager resourceManager, RoleManager roleManager, 
		ACCacheManager cacheManager, GroupHelper groupHelper, PACEnvironment pacEnvironment)
	{
		super(resourceManager, roleManager, cacheManager, groupHelper, pacEnvironment);
	}

	/**
	 * Filter a collection of protected objects down to those objects for which the user has
	 * all the permissions in a permission set.
	 *
	 * @param actionSet a set of actions
	 * @param resources the set of protected resources to be filtered
	 * @param principal the Principal to retrieve protected resources for
	 * @param resourceType the class of resources being filtered unless the retrieved set of
	 * entitlements are available from the cache
	 * @param ctx if not null an instance of AccessControlUserContext
	 * @return a subset of the resources which the user has all permissions in the permission
	 * set for. If the user does not have permissions to a specific resource or there is no
	 * permission that is defined for that type of resource and the action set, this resource
	 * will not be included in the returned collection.
	 */
	public Collection filterResources(ACPrincipal principal, ResourceType resourceType,
		Collection resources, ActionSet actionSet, AccessControlUserContextImpl ctx)
		throws AuthorizationDataException, ExternalAuthorizationException
	{
		// The logging flag is an instance field, refreshed on each public entry so the private
		// helpers can test it without asking the logger.
		isLogging = logger.isLogging(112);

		// nothing to filter
		if (((ActionSetImpl)actionSet).isEmpty())
			return new ArrayList(resources);

		EntitlementsImpl ents = (EntitlementsImpl) getCheckEntitlements(principal, resourceType,
			resources, ctx);
		Map permissionMap = ents.getPermissionMap();

		List result = new ArrayList(permissionMap.size());
		// do we have an object set that consists of Identifiable objects
		if (IdentifiableHelper.isCollectionOfIdentifiableObjects(resources))
		{
			for (Iterator i = resources.iterator(); i.hasNext();)
			{
				Object checkedObject = i.next();
				ObjectID oid = ((Identifiable)checkedObject).getObjectID();
				Object obj = permissionMap.get(oid);

				checkAddObject(obj, result, actionSet, checkedObject);
			}
		}
		else
		{
			// do it the long and tedious way
			for (Iterator i = resources.iterator(); i.hasNext();)
			{
				Object checkedObject = i.next();
				Object obj = permissionMap.get(checkedObject);
				checkAddObject(obj, result, actionSet, checkedObject);
			}
		}

		return result;
	}

	/**
	 * Helper method to check the obtained action set and add the checked object to
	 * the result collection.
	 */
	private void checkAddObject(Object obj, List result, ActionSet actionSet, Object checkedObject)
	{
		// A resource missing from the map has no permission and is left out, and its action set
		// must imply every requested action.
		if (obj != null && ((ActionSet)obj).implies(actionSet))
			result.add(checkedObject);
	}

	/**
	 * Return a full entitlements data for the user and the resources.
	 *
	 * @param principal the Principal to produce the entitlements for
	 * @param resourceType the class of resources to retrieve the entitlements for
	 * unless the retrieved set of entitlements are available from the cache.
	 * @param resources the resources to create an entitlements data for
	 * @param ctx if not null an instance of AccessControlUserContext
	 * @return the full entitlements for the user filtered for the resources supplied
	 */
	public Entitlements getCheckEntitlements(ACPrincipal principal, ResourceType resourceType,
		Collection resources, AccessControlUserContextImpl ctx) throws
		ExternalAuthorizationException, AuthorizationDataException
   	{
	   isLogging = logger.isLogging(112);

	   // The scripting user gets ADMIN on the requested resources without any role or group
	   // lookup.
	   if (groupHelper.isScriptingUser(principal))
		   return createFullEntitlemts(resourceType, resources, ActionSet.ADMIN);
		// USER resources are not supported by this engine and fall through to the exception.
		if (resourceType != ResourceType.USER)
		{
		   return getEntitlementsInternal(principal, resourceType, ctx,
			   null, resources);
		}
		throw new IllegalArgumentException("This operation is not supported for ResourceType: "+
			resourceType + " with Engine: " + this.getClass().getName());
   	}

	/**
	 * return an entitlements collection for the selected principal and the resource type
	 *
	 * @param principal the principal to produce the entitlements data for
	 * @param resourceType the resource type to filter the entitlements data for
	 * @param ctx evaluation context
	 * @param enclosingGroups a prefetched collection of enclosing groups of the principal
	 * @return an entitlements container for the principal
	 */
	public Entitlements getEntitlements(ACPrincipal principal, ResourceType resourceType,
		AccessControlUserContextImpl ctx, Collection enclosingGroups)
		throws ExternalAuthorizationException, 	AuthorizationDataException
	{
		isLogging = logger.isLogging(112);

		return getEntitlementsInternal(principal, resourceType, ctx, enclosingGroups, null);
	}

	/**
	 * return an entitlements collection for the selected principal and the resource type
	 *
	 * @param principal the principal to produce the entitlements data for
	 * @param resourceType the resource type to filter the entitlements data for
	 * @param ctx evaluation context
	 * @param enclosingGroups a prefetched collection of enclosing groups of the principal
	 * @param resources evaluate and prefilter resources
	 * @return an entitlements container for the principal
	 */
	private Entitlements getEntitlementsInternal(ACPrincipal principal, ResourceType resourceType,
		AccessControlUserContextImpl ctx, Collection enclosingGroups, Collection resources)
		throws ExternalAuthorizationException, 	AuthorizationDataException
	{
		if (isLogging)
			logger.entry(112, "getEntitlementsInternal",
				new Object[] {principal, resourceType, ctx, enclosingGroups, resources});

		boolean updateContext = false;
		if (ctx != null)
		{
			EntitlementsImpl ents = ctx.getEntitlements(principal, resourceType);
			if (ents != null)
			{
				if (isLogging)
				   logger.text(112, "getEntitlements", 
				   	"Reusing entitlements from context");

				// The context holds unfiltered entitlements, so a caller that passed resources
				// gets a filtered copy.
				if (resources == null)
					return ents;
				else
					return ents.createFiltered(resources);
			}
			// Only an unfiltered calculation may be stored back in the context, since later
			// callers may ask for different resources.
			updateContext = resources == null;
		}

		if (groupHelper.isScriptingUser(principal))
		{
			// The scripting user is stored unfiltered with ADMIN on everything, and filtering
			// happens only on the copy it returns.
			Entitlements ents = createFullEntitlemts(resourceType, (Collection)null,
				ActionSet.ADMIN);
			if (ctx != null)
				ctx.putEntitlements(principal, ents);
			if (resources != null)
				ents = ((EntitlementsImpl)ents).createFiltered(resources);
			return ents;
		}

		Set objectIDFilter = null;
		if (resources != null)
			objectIDFilter = getObjectIDFilter(resources, false);

		// Enclosing groups are fetched only when the caller did not prefetch them.
		if (enclosingGroups == null)
			enclosingGroups = groupHelper.retrieveEnclosingGroups(principal, ctx);

		EntitlementsImpl result = new EntitlementsImpl(resourceType);

		// Effective entitlements are the principal's own explicit entitlements merged with those
		// of every enclosing group.
		Entitlements explicitResult = retrieveExplicitEntitlements(principal, resourceType, ctx);
		if (objectIDFilter == null)
		   result.add(explicitResult);
		else
		   result.add(explicitResult, objectIDFilter);

		Entitlements ent = null;
		if (enclosingGroups != null)
		   for (Iterator i = enclosingGroups.iterator();i.hasNext();)
		   {
			  ent = retrieveExplicitEntitlements((ACPrincipal)i.next(), resourceType, ctx);
			  if (objectIDFilter == null)
				  result.add(ent);
			  else
				  result.add(ent, objectIDFilter);
		   }
		// Make the result read-only before it is shared through the context.
		result.setReadOnly();

		// only unfiltered entitlements are kept in the context
		if (updateContext && objectIDFilter == null)
			ctx.putEntitlements(principal, result);

		if (isLogging)
			logger.exit(112, "getEntitlementsInternal", result);

		return result;
	}

	public Entitlements getFilteredEntitlements(ACPrincipal principal, ResourceType type,
		ObjectID parentResourceID, AccessControlUserContextImpl ctx)
			throws ExternalAuthorizationException, AuthorizationDataException
	{
		isLogging = logger.isLogging(112);

		if (isLogging)
			logger.entry(112, "getFilteredEntitlements", new Object[] {principal,
				type, parentResourceID, ctx});

		// read the child nodes of the parent resource within one transaction
		Transaction tx = DataStore.getTransaction();
		Collection childNodes;
		try
		{
			// Both exception branches mark the transaction rollback-only, and the finally block
			// always ends it, so the data store session never stays open.
			tx.begin();
		 	childNodes = resourceManager.getChildNodesByInternalIDType(
				resourceManager.getResourceByExternalID(parentResourceID).getObjectID(), type);
		}
		catch (AuthorizationDataException e)
		{
			tx.setRollbackOnly();
			throw e;
		}
		catch (RuntimeException e)
		{
			tx.setRollbackOnly();
			throw e;
		}
		finally
		{
			tx.commit();
		}

		// The scripting check comes after the child read, so its full entitlements cover exactly
		// the children of the parent.
		if (groupHelper.isScriptingUser(principal))
		   return createFullEntitlemts(type, childNodes);

		if (isLogging)
			logger.text(112, "getFilteredEntitlements", "childNodes: " +
				childNodes);

		// The child nodes are turned into a set of their external ObjectIDs, which limits the
		// result to those children.
		Entitlements ents = getEntitlementsInternal(principal, type, ctx, null,
			getObjectIDFilter(childNodes, true));

		if (isLogging)
			logger.exit(112, "getFilteredEntitlements", ents);

		return ents;
	}

	private boolean checkExplicitPermission(ACPrincipal principal, ObjectID resourceID,
		ActionSet actions, ActionSet remainingActionSet, AccessControlUserContextImpl ctx)
		throws AuthorizationDataException, ExternalAuthorizationException
	{
		if (isLogging)
			logger.entry(112, "checkExplicitPermission", new Object[] {principal,
				resourceID, actions, remainingActionSet});

		// explicit check
		ResourceType type = resourceID.getResourceType();
		if (type == ResourceType.USER)
		{
			throw new IllegalArgumentException("This operation is not supported for " +
				"ResourceType: " + resourceID.getResourceType() + " with Engine: " +
				this.getClass().getName());
		}

		Entitlements entitlements = retrieveExplicitEntitlements(principal, type, ctx);

		// remainingActionSet may be null, as it is when a Permission is checked.
		boolean result = entitlements.implies(resourceID, actions, remainingActionSet);

		if (isLogging)
			logger.exit(112, "checkExplicitPermission", result);

		return result;
	}

	private Entitlements retrieveExplicitEntitlements(ACPrincipal principal, ResourceType type,
		AccessControlUserContextImpl ctx) throws ExternalAuthorizationException,
		AuthorizationDataException
	{
		if (isLogging)
			logger.entry(112, "retrieveExplicitEntitlements",
				new Object[]{principal, type, ctx});

		boolean updateContext = false;
		if (ctx != null)
		{
			EntitlementsImpl result = ctx.getExplicitEntitlements(principal, type);
			if (result != null)
			{
				if (isLogging)
					logger.exit(112, "retrieveExplicitEntitlements", 
						" from user context: " + result);

				return result;
			}
			updateContext = true;
		}

	  	// obey the heuristics first
		if (!hasRoleOrIsOwner(principal, type))
		{
			if (isLogging)
				logger.exit(112, "retrieveExplicitEntitlements",
					"answered from HasRole heuristics f3");
			EntitlementsImpl result = getEmptyEntitlements(type);
			if (updateContext)
				ctx.putExplicitEntitlements(principal, type, result);

			return getEmptyEntitlements(type);
		}

		Object cacheValue = cacheManager.getExplicitEntitlements(principal.getObjectID(), type);
		if (cacheValue instanceof EntitlementsImpl)
		{
			EntitlementsImpl result = (EntitlementsImpl)cacheValue;
		   if (isLogging)
			   logger.exit(112, "retrieveExplicitEntitlements",
				   "using existing cache entry: " + result);
			if (updateContext)
				ctx.putExplicitEntitlements(principal, type, result);

			return result;
		}

		// perform only once, in case there are more than one thread,
		// this only allows one thread into the sync which does the heavy lifting
		EntitlementsImpl result;
	  	// The cache hands back either finished entitlements or another object for this principal
	  	// and type, and that object serves as the lock, so concurrent threads computing the same
	  	// entry wait for one another instead of repeating the calculation.
	  	synchronized (cacheValue)
	  	{
		  	// Read the cache again inside the lock, because a thread that held the lock earlier
		  	// may already have stored the result.
		  	cacheValue = cacheManager.getExplicitEntitlements(principal.getObjectID(), type);
		  	if (cacheValue instanceof EntitlementsImpl)
		  	{
				EntitlementsImpl syncResult = (EntitlementsImpl) cacheValue;
				if (isLogging)
					logger.exit(112, "retrieveExplicitEntitlements",
						"using existing cache entry in synchronized: " + syncResult);
				if (updateContext)
					ctx.putExplicitEntitlements(principal, type, syncResult);
				return syncResult;
			}

			// gather data for the calculation and populate the results, make
			// sure the DS session is only active for the data gathering time
			ArrayList rootNodes = new ArrayList(64);
			Map inheritanceDataMap;
			Transaction tx = DataStore.getTransaction();
			try
			{
				tx.begin();

				result = new EntitlementsImpl(type);

				// find all the initially role assigned nodes
		  		inheritanceDataMap = roleManager.getInitialInheritanceData(
		  			principal, type, rootNodes);

				// no shared resources for this type
				// or no roles in the matching set
				if (inheritanceDataMap != null)
				{
					// The tree is walked only when at least one role-assigned node exists.
					int initialInheritanceDataMapSize = inheritanceDataMap.size();
					if (initialInheritanceDataMapSize > 0)
						retrieveInheritanceData(inheritanceDataMap, type);
				}
			}
			catch (AuthorizationDataException e)
			{
				tx.setRollbackOnly();
				throw e;
		  	}
			catch (RuntimeException e)
			{
				tx.setRollbackOnly();
				throw e;
		  	}
			finally
			{
				tx.commit();
		  	}

			// Inheritance is resolved after the transaction ends, because it works only on the
			// data already loaded into the map.
			if (inheritanceDataMap != null)
			{
				resolveInheritance(inheritanceDataMap);
				for (Iterator i = inheritanceDataMap.values().iterator();i.hasNext();)
				{
					InheritanceData data = (InheritanceData)i.next();
					data.updateEntitlements(result);
				}
			}

			addTraversalPermissions(rootNodes, type, result);
			addOwnerPermissions(principal, type, result);
			// Store in the cache only after the inheritance, traversal and owner permissions are
			// all merged, so other threads never see a partial result.
			cacheManager.putExplicitEntitlements(principal.getObjectID(), type, result);
		}
		if (updateContext)
			ctx.putExplicitEntitlements(principal, type, result);

		if (isLogging)
			logger.exit(112, "retrieveExplicitEntitlements", result);

		return result;
	}

	/*
	* Retrieve all the nodes involved in the inheritance calculation and add
	* them to the data object linked structure
	*/
	private void retrieveInheritanceData(Map inheritanceDataMap,
		ResourceType type) throws AuthorizationDataException 
	{
		// 1. get direct children connected to the initial set of role assigned nodes.
		// 2. link each child to the data of its parent node
		// 3. Repeat the process until we don't find any more nodes.
		SuperType superType = pacEnvironment.getSuperType(type);

		Set validResourceTypes = superType.getTypes();

		// The first round asks for the children of the role-assigned nodes that already key the
		// map.
		ArrayList parentResourceOIDList = new ArrayList(inheritanceDataMap.keySet().size());
		parentResourceOIDList.addAll(inheritanceDataMap.keySet());

		Collection childNodes = resourceManager.getSharedChildNodesBySuperType(
			parentResourceOIDList, superType);

		boolean firstRound = true;

		// loop until we find no more child nodes
		while (childNodes.size() > 0)
		{
			parentResourceOIDList = new ArrayList(childNodes.size());

			// now analyze the retrieved data
			for (Iterator i = childNodes.iterator(); i.hasNext();)
			{
				ProtectedResourceRO resource = (ProtectedResourceRO) i.next();
				InheritanceData parentData = (InheritanceData) inheritanceDataMap.
					get(resource.getParentOID());
				InheritanceData childData = (InheritanceData) inheritanceDataMap.
					get(resource.getObjectID());

				// new child, or a recursive entry
				if (childData == null)
				{
					// below a virtual node only children of the super type are inherited
					ProtectedResourceRO parentNode = parentData.getNode();
					// Below a virtual node, a child is kept only when that virtual node belongs to
					// the super type and the child's type is one of its types.
					if (parentNode.getResourceType() == ResourceType.VIRTUAL &&
						(!superType.contains(parentNode.getExternalOID()) ||
							!validResourceTypes.contains(resource.getResourceType())))
					{
						continue;
					}

					InheritanceData newData = new InheritanceData(parentData,
						resource);

					inheritanceDataMap.put(resource.getObjectID(), newData);
					// stop tree traversal at leaf types
					if (!pacEnvironment.getLeafResourceTypes().contains(
						resource.getResourceType()))
					{
						parentResourceOIDList.add(resource.getObjectID());
					}
				}
				else
				{
					// relink an already known node to this parent, except the
					// portal virtual resource
					if (!childData.getNode().getExternalOID().equals(
						ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL))
					{
						childData.setParentData(parentData);
					}
				}
			}
			childNodes = this.resourceManager.getSharedChildNodesBySuperType(
				parentResourceOIDList, superType);
		}

		if (isLogging)
		{
			logger.exit(112, "retrieveInheritanceData",
				"inheritanceDataMap.keySet().size():" +
				inheritanceDataMap.keySet().size());
		}
	}

	/*
	* Add traverse permissions on the ancestors of the root nodes
	*/
	private void addTraversalPermissions(Collection rootNodes, ResourceType type,
		EntitlementsImpl entitlements) throws AuthorizationDataException
	{
		if (isLogging)
			logger.entry(112, "addTraversalPermissions", rootNodes);

		// no traversal permissions, return
		if (!pacEnvironment.isTraversableResourceType(type))
		{
			if (isLogging)
				logger.text(112, "addTraversalPermissions",
					"Skipping type: " + type);
			return;
		}

		Transaction tx = DataStore.getTransaction();
		try
		{
			tx.begin();
			// for each of the roots, walk up their ancestors
			for (Iterator i = rootNodes.iterator(); i.hasNext();)
			{
				ProtectedResourceBaseRO node = (ProtectedResourceBaseRO)i.next();
				addTraversalPermissions(node, type, entitlements);
			}
		}
		catch (AuthorizationDataException e)
		{
			tx.setRollbackOnly();
			throw e;
		}
		catch (RuntimeException e)
		{
			tx.setRollbackOnly();
			throw e;
		}
		finally
		{
			tx.commit();
		}

		if (isLogging)
			logger.exit(112, "addTraversalPermissions", "entitlements: " +
				entitlements);
	}

	/*
	* Check for the traverse permission
	* if we have one, stop. if we do not have one, add, go to parent
	*/
	private void addTraversalPermissions(ProtectedResourceBaseRO node,
		ResourceType type, EntitlementsImpl entitlements) throws
		AuthorizationDataException
	{
		if (node == null)
			return;

		// The walk starts only from a traversable node, and the node itself gets nothing; only its
		// ancestors may receive TRAVERSE.
		if (!pacEnvironment.isTraversableResourceType(
			node.getExternalOID().getResourceType()))
		{
			return;
		}

		// traverse up the hierarchy of traversable parent nodes
		while (true)
		{
			long actionTraverseEncoded = ((ActionImpl)Action.TRAVERSE).getEncoded();

			node = this.resourceManager.getResource(node.getParentOID());
			if (node == null)
				return;

			// upwards traversal is limited to specific types
			if (!pacEnvironment.isTraversableResourceType(
				node.getExternalOID().getResourceType()))
			{
				// Upward traversal ends at the first ancestor of a type that is not traversable.
				break;
			}

			// not the type we were looking for
			if (node.getExternalOID().getResourceType() != type)
				continue;

			// we have the traverse permission, no need to add the
			// rest of the traversal
			if (entitlements.implies(node.getExternalOID(), Action.TRAVERSE))
				break;
			else
				entitlements.add(node.getExternalOID(), actionTraverseEncoded);
		}
	}

	/*
	* Add the owner action sets of all resources of the given type that are
	* owned by the principal.
	*/
	private void addOwnerPermissions(ACPrincipal user, ResourceType type,
		Entitlements entitlements) throws AuthorizationDataException 
	{
		if (isLogging)
			logger.entry(112, "addOwnerPermissions",
				new Object[]{user, type, entitlements});

		// Each resource the principal owns adds that resource's owner action set on top of the
		// role-derived entitlements.
		List resources = resourceManager.getResourcesByOwner(
			user.getObjectID(), type);
		for (Iterator i = resources.iterator(); i.hasNext();)
		{
			ProtectedResourceBaseRO protRes = (ProtectedResourceBaseRO)i.next();
			entitlements.add(protRes.getExternalOID(),
				resourceManager.getOwnerActionSet(protRes));
		}

		if (isLogging)
			logger.exit(112, "addOwnerPermissions", entitlements);
	}

	private List toObjectIDCollection(ProtectedResourceRO[] nodes)
	{
		ArrayList list = new ArrayList(nodes.length);
		for (int i = 0; i < nodes.length; i++)
			list.add(nodes[i].getObjectID());

		return list;
	}

	public boolean hasExplicitPermission(ACPrincipal principal, Permission permission,
		AccessControlUserContextImpl ctx) throws ExternalAuthorizationException, 
		AuthorizationDataException
	{
		if (groupHelper.isScriptingUser(principal))
			return true;

		isLogging = logger.isLogging(112);

		ObjectID resource = ((PermissionImpl)permission).getObjectID();
		// The explicit check rebuilds an action set from the permission's encoded action and
		// passes no remaining set.
		ActionSet actionSet = new ActionSetImpl(((PermissionImpl)permission).getEncodedAction());
		return checkExplicitPermission(principal, resource, actionSet, null, ctx);
	}

	/**
	 * <p>
	 * Facade to verify the explicit permissions of a principal.
	 *
	 * @param principal the Principal to retrieve protected resources for
	 * @param resource the authorization representation for a resource
	 * @param remainingActions out parameter retrieving the remaining set of missing actions
	 *   if supplied
	 * @param actionSet a set of actions that the user must have on the resource
	 * @param ctx if not null a reference to AccessControlUserContext
	 * @return true if the user has a set of permissions that include all the permissions
	 *   from the specified actionSet
	 */
	public boolean hasExplicitPermission(ACPrincipal principal, ObjectID resource,
		ActionSet actionSet, ActionSet remainingActions, AccessControlUserContextImpl ctx)
		throws ExternalAuthorizationException, AuthorizationDataException 
	{
		// The scripting user passes every explicit check, and remainingActions is left unchanged.
		if (groupHelper.isScriptingUser(principal))
			return true;

		isLogging = logger.isLogging(112);

		return checkExplicitPermission(principal, resource, actionSet, remainingActions, ctx);
	}

	protected Set getObjectIDFilter(Collection resources, boolean isProtectedResourceRO)
	{
		Set result;
		// true means the elements are ProtectedResourceRO and are mapped to their external
		// ObjectIDs.
		if (isProtectedResourceRO)
		{
			result = new HashSet(resources.size());
			for (Iterator i = resources.iterator(); i.hasNext();)
				result.add(((ProtectedResourceRO)i.next()).getExternalOID());
		}
		else
		{
			boolean identifiable = IdentifiableHelper.isCollectionOfIdentifiableObjects(resources);
			if (!identifiable)
			{
				// A Set of non-Identifiable objects is used directly as the filter, and any other
				// collection is copied into a HashSet.
				if (resources instanceof Set)
					result = (Set) resources;
				else
					result = new HashSet(resources);
			}
			else
			{
				result = new HashSet(resources.size());
				for (Iterator i = resources.iterator(); i.hasNext();)
					result.add(((Identifiable)i.next()).getObjectID());
			}
		}

		if (isLogging)
			logger.exit(112, "getObjectIDFilter", result);
		return result;
	}

}
