/*
 * Base for access-control engines: it holds the resource, role, cache and group managers, and at
 * construction it builds one shared read-only empty Entitlements per resource type. Subclasses use
 * its helpers to resolve parent-linked inheritance data top-down, to build entitlements that grant
 * one action set on every given resource, and to skip work through a cached roles-or-ownership
 * check. That check answers yes whenever the cache lacks data. The isLogging field is shared: the
 * constructor sets it, and each hasRoleOrIsOwner call sets it again.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.ac.cache.ACCacheManager;
import com.ibm.wps.datastore.ac.ProtectedResourceRO;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public abstract class BaseEngine implements AbstractEngine
	{
	 private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, " +
	    "5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - " +
	    "All Rights reserved. " +
	    "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
	    "by GSA ADP Schedule Contract with Example Corp.";

	
	public BaseEngine(ResourceManager resourceManager, RoleManager roleManager, ACCacheManager theCache, GroupHelper groupHelper, PACEnvironment pacEnvironment)
	{
		this.resourceManager = resourceManager;
		this.roleManager = roleManager;
		cacheManager = theCache;
		this.groupHelper = groupHelper;
		this.pacEnvironment = pacEnvironment;
		Collection resourceTypes = pacEnvironment.getAllResourceTypes();
		// Capacity is three times the type count, so every type fits without rehashing.
		emptyEntitlementsMap = new HashMap(resourceTypes.size() * 3);
		ResourceType rt;
		EntitlementsImpl ents;
		// The update clause runs after the body, so each type is stored with the read-only
		// instance just built for it.
		for(Iterator i = resourceTypes.iterator(); i.hasNext(); emptyEntitlementsMap.put(rt, ents))
		{
			rt = (ResourceType)i.next();
			ents = new EntitlementsImpl(rt);
			ents.setReadOnly();
		}

		isLogging = logger.isLogging(112);
		if(isLogging)
			logger.entry(112, "BaseEngine", emptyEntitlementsMap);
	}

	/**
	 * One stack serves all entries; each resolveInheritanceData call pops it empty, so the next
	 * entry starts clean.
	 */
	protected void resolveInheritance(Map inheritanceDataMap)
	{
		Stack stack = new Stack();
		for(Iterator i = inheritanceDataMap.values().iterator(); i.hasNext();)
		{
			InheritanceData inheritanceData = (InheritanceData)i.next();
			resolveInheritanceData(inheritanceData, stack);
		}

		if(isLogging)
			logger.exit(112, "resolveInheritance", (new StringBuffer()).append("inheritanceDataMap: ").append(inheritanceDataMap).toString());
	}

	/**
	 * Pushes the entry, then each unresolved ancestor until a resolved one or the top. Popping
	 * then resolves the root-most first, so each parent is resolved before its child. Example:
	 * chain C to B to A, A has no parent: pushes C, B, A and resolves A, B, C. The starting entry
	 * is resolved again even if it already was.
	 */
	private void resolveInheritanceData(InheritanceData inheritanceData, Stack stack)
	{
		stack.push(inheritanceData);
		InheritanceData pathData = inheritanceData.getParentData();
		InheritanceData potentialRootData = inheritanceData;
		// walk up to the first resolved ancestor, then resolve top-down
		do
		{
			if(pathData == null)
				break;
			if(pathData.isResolved())
				break;
			stack.push(pathData);
			potentialRootData = pathData;
			pathData = pathData.getParentData();
		} while(true);
		while(!stack.empty())
		{
			pathData = (InheritanceData)stack.pop();
			pathData.resolve();
		}
	}

	protected Entitlements createFullEntitlemts(ResourceType resourceType, Collection resources)
	{
		boolean isDebugMedium = logger.isLogging(112);
		if(isDebugMedium)
			logger.entry(112, "createFullEntitlemts", resourceType, resources);
		EntitlementsImpl result = new EntitlementsImpl(resourceType);
		// Each resource is granted ADMIN under its external OID, whatever the caller's action set.
		for(Iterator i = resources.iterator(); i.hasNext(); result.add(((ProtectedResourceRO)i.next()).getExternalOID(), ActionSet.ADMIN));
		if(isDebugMedium)
			logger.exit(112, "createFullEntitlemts", result);
		return result;
	}

	protected Entitlements createFullEntitlemts(ResourceType resourceType, Collection resources, ActionSet allActions)
	throws AuthorizationDataException
	{
		boolean isDebugMedium = logger.isLogging(112);
		if(isDebugMedium)
			logger.entry(112, "createFullEntitlemts", resourceType, resources);
		EntitlementsImpl result = new EntitlementsImpl(resourceType);
		// Resources may be Identifiable objects, whose ObjectID is used, or bare ObjectIDs cast
		// directly.
		boolean areIdentifiable = IdentifiableHelper.isCollectionOfIdentifiableObjects(resources);
		if(resources != null)
		{
			if(areIdentifiable)
			{
				ObjectID oid;
				for(Iterator i = resources.iterator(); i.hasNext(); result.add(oid, allActions))
				{
					Object obj = i.next();
					oid = ((Identifiable)obj).getObjectID();
				}

			} else
			{
				for(Iterator i = resources.iterator(); i.hasNext(); result.add((ObjectID)i.next(), allActions));
			}
			if(isDebugMedium)
				logger.exit(112, "createFullEntitlemts", result);
			return result;
		} else
		{
			// A null collection means every resource of the type; that path delegates to the
			// overload that grants ADMIN, not allActions.
			return createFullEntitlemts(resourceType, resourceManager.loadResourcesByType(resourceType));
		}
	}

	/**
	 * Returns false only when the cache says the principal has no roles and also no ownership. A
	 * disabled heuristic or any missing cache entry gives true, so a caller never skips a check on
	 * missing data.
	 */
	protected boolean hasRoleOrIsOwner(ACPrincipal principal, ResourceType resourceType)
	{
		isLogging = logger.isLogging(112);
		if(isLogging)
			logger.entry(112, "hasRoleOrIsOwner", principal, resourceType);
		ObjectID identityObjectID = principal.getObjectID();
		if(!AccessControlDataManagement.isFastHasRolesHeuristicsEnabled(identityObjectID, resourceType))
		{
			if(isLogging)
				logger.exit(112, "hasRoleOrIsOwner", "heuristic disabled ... assuming yes");
			return true;
		}
		SuperType superType = pacEnvironment.getSuperType(resourceType);
		// Roles are cached per super type, while ownership at the later lookup is cached per
		// concrete resource type.
		Boolean hasRole = cacheManager.getHasRoles(identityObjectID, superType);
		Boolean hasOwnership;
		if(hasRole == null)
		{
			if(isLogging)
				logger.exit(112, "hasRoleOrIsOwner", "role info not available, assuming yes ...");
			return true;
		}
		if(hasRole.booleanValue())
		{
			if(isLogging)
				logger.exit(112, "hasRoleOrIsOwner", "role info available, principal has roles");
			return true;
		}
		hasOwnership = cacheManager.getHasOwnership(identityObjectID, resourceType);
		if(hasOwnership == null)
		{
			if(isLogging)
				logger.exit(112, "hasRoleOrIsOwner", "owner info not available, assuming yes ...");
			return true;
		}
		if(isLogging)
			logger.exit(112, "hasRoleOrIsOwner", (new StringBuffer()).append("owner info available: ").append(hasOwnership).toString());
		return hasOwnership.booleanValue();
	}

	/**
	 * The returned instance is shared and set read-only, so callers must copy before adding. An
	 * unknown type gets a fresh, modifiable instance instead.
	 */
	protected EntitlementsImpl getEmptyEntitlements(ResourceType type)
	{
		Object obj = emptyEntitlementsMap.get(type);
		if(obj == null)
		{
			if(logger.isLogging(112))
				logger.text(112, "getEmptyEntitlements", (new StringBuffer()).append(type).append(" no empty entitlements available. Check AccessControlDataManagementService configuration. Creating new one. Result will be correct.").toString());
			return new EntitlementsImpl(type);
		} else
		{
			return (EntitlementsImpl)obj;
		}
	}

	RoleManager roleManager;
	ResourceManager resourceManager;
	PACEnvironment pacEnvironment;
	ACCacheManager cacheManager;
	GroupHelper groupHelper;
	private boolean isLogging;
	protected Map emptyEntitlementsMap;
	private static final Logger logger = LogManager.getLogManager().getLogger(BaseEngine.class);
	static List VIRTUAL_USERS_RESOURCE_LIST;

	static 
	{
		// A one-element unmodifiable list holding the virtual users resource ID.
		VIRTUAL_USERS_RESOURCE_LIST = Collections.unmodifiableList(Arrays.asList(new ObjectID[] {
			com.ibm.wps.util.ObjectIDConstants.AC_VIRTUAL_RESOURCE_USERS
		}));
	}
		
}
