/*
 * Computes a principal's entitlements on protected resources one resource at a time, gathering
 * what the principal and each of its enclosing groups hold. The public entry points answer the
 * scripting user up front with everything allowed. Otherwise they funnel into
 * retrieveSingleEntitlements, which first consults the cache manager. On a miss it loads the
 * resource and its parent path in a datastore transaction, resolves role inheritance and adds
 * owner actions before caching the result as read-only. The isLogging field is refreshed by the
 * public methods and read by the private helpers that run during that call.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.ResourceNotFoundException;
import com.ibm.wps.ac.cache.ACCacheManager;
import com.ibm.wps.datastore.ac.ProtectedResourceBaseRO;
import com.ibm.wps.datastore.ac.ProtectedResourceRO;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * Per-resource variant of the entitlements engine; construction is handled entirely by the
 * superclass.
 */
public class SingleEntitlementsEngine extends ChildEntitlementsEngine {

    private static final Logger logger = LogManager.getLogManager().getLogger(SingleEntitlementsEngine.class);
    /**
     * Refreshed from the logger at the start of the public calls; the private helpers read this
     * field rather than querying the logger again.
     */
    private boolean isLogging = false;

    public SingleEntitlementsEngine(ResourceManager resourceManager, RoleManager roleManager,
			ACCacheManager cacheManager, GroupHelper groupHelper, PACEnvironment pacEnv, boolean useChildEntitlementsSynchronization) {
        super(resourceManager, roleManager, cacheManager, groupHelper, pacEnv, useChildEntitlementsSynchronization);
    }

    public Entitlements getCheckEntitlements(ACPrincipal principal, ResourceType resourceType, Collection resources, AccessControlUserContextImpl context) throws ExternalAuthorizationException, AuthorizationDataException {
    	isLogging = logger.isLogging(112);
        if (isLogging) {
            logger.entry(112, "getCheckEntitlements", new Object[] { principal, resourceType, resources, context });
        }

        // A scripting user is answered without any role or cache lookup: every resource in the
        // collection gets the full ADMIN action set.
        if (groupHelper.isScriptingUser(principal)) {
            return createFullEntitlemts(resourceType, resources, ActionSet.ADMIN);
        }

        // check if the collection contains Identifiable or external Objectids
        boolean identifiable = IdentifiableHelper.isCollectionOfIdentifiableObjects(resources);
        
        // Both flags are computed once here and reused for every principal; processPrincipal
        // checks the protected-resource flag before the Identifiable one.
        boolean isProtRes = IdentifiableHelper.isCollectionOfProtectedResources(resources);
        
        EntitlementsImpl result = new EntitlementsImpl(resourceType);
        
        // Entitlements from each enclosing group and then from the principal itself are added into
        // the same result; with no groups only the principal's own entitlements are added.
        Collection enclosingGroups = groupHelper.retrieveEnclosingGroups(principal, context);

        for(Iterator itera = enclosingGroups.iterator(); itera.hasNext();) {
        
        	ACPrincipal actPrinc = (ACPrincipal) itera.next();
        
            processPrincipal(actPrinc, resources, identifiable, isProtRes, result);
        }
       
        processPrincipal(principal, resources, identifiable, isProtRes, result);
        
        return result;
        
    }

    /**
     * Converts each element of resources into an ObjectID and adds that principal's
     * single-resource entitlements to result; an empty collection adds nothing. Elements must
     * match the kind the flags indicate, or the cast throws ClassCastException.
     */
    private void processPrincipal(ACPrincipal actPrinc, Collection resources, boolean identifiable, boolean isProtRes, EntitlementsImpl result)
    	throws ExternalAuthorizationException, AuthorizationDataException {
    	
        for (Iterator i = resources.iterator(); i.hasNext();) {
        	
        	ObjectID objectID = null;
        	
        	// ProtectedResourceBaseRO elements contribute their external OID, Identifiable
        	// elements their own ObjectID, and anything else is taken to already be an ObjectID.
        	if (isProtRes) {
        		Object obj = i.next();
        		objectID = ((ProtectedResourceBaseRO) obj).getExternalOID();
			} 
        	else {
        		if (identifiable) {
        			Object obj = i.next();
        			objectID = ((Identifiable) obj).getObjectID();

        		} 
        		else {
        			Object obj = i.next();
        			objectID = (ObjectID) obj;
        		}
        	}

        	Entitlements singleEntitlements = retrieveSingleEntitlements(actPrinc, objectID);
            result.add(singleEntitlements);
        }
    }

    /**
     * Resolves the parent by external ID, collects its children of the requested type through the
     * parent's internal ID, and delegates to getCheckEntitlements, so the children are evaluated
     * for the principal and its groups.
     */
    public Entitlements getFilteredEntitlements(ACPrincipal principal, ResourceType type, ObjectID parentResourceID, AccessControlUserContextImpl context) throws ExternalAuthorizationException, AuthorizationDataException {
    	isLogging = logger.isLogging(112);
        if (isLogging) {
            logger.entry(112, "getFilteredEntitlements", new Object[] { principal, type, parentResourceID, context });
        }

        if (groupHelper.isScriptingUser(principal)) {
            // For the scripting user the children are looked up directly by the parent's external
            // ID and all receive ADMIN.
            Collection childNodes = resourceManager.getChildNodesByExternalID(parentResourceID);
            return createFullEntitlemts(type, childNodes, ActionSet.ADMIN);
        }
        
        EntitlementsImpl result = new EntitlementsImpl(type);

        // get parentResource
        ProtectedResourceRO resource = resourceManager.getResourceByExternalID(parentResourceID);

        // Get child Resources
        Collection childResources = resourceManager.getChildNodesByInternalIDType(resource.getObjectID(), type);

        // get Entitlements
        return getCheckEntitlements(principal, type, childResources, context);
    }

    /**
     * Answers from the entitlements computed for this principal alone via
     * retrieveSingleEntitlements. The permission must be a PermissionImpl; when the principal has
     * no role or ownership on the resource type the answer is false without loading the resource.
     */
    public boolean hasExplicitPermission(ACPrincipal principal, Permission permission, AccessControlUserContextImpl context) throws ExternalAuthorizationException, AuthorizationDataException {

        if (groupHelper.isScriptingUser(principal)) {
            return true;
        }

        isLogging = logger.isLogging(112);
        PermissionImpl permImpl = (PermissionImpl) permission;

        ObjectID resourceID = permImpl.getObjectID();

        if (!hasRoleOrIsOwner(principal, resourceID.getResourceType())) {

            if (isLogging) {
                logger.exit(112, "hasExplicitPermission1", "answered from HasRole heuristics s1");
            }
            return false;
        }
        Entitlements singleEntitlements = retrieveSingleEntitlements(principal, resourceID);
        return singleEntitlements.implies(permission);
    }

    /**
     * Same check for an explicit action set, with remainingActions passed through to implies; in
     * the no-role case the empty entitlements for the type decide the answer instead of a fixed
     * false.
     */
    public boolean hasExplicitPermission(ACPrincipal principal, ObjectID resourceID, ActionSet actionSet, ActionSet remainingActions, AccessControlUserContextImpl context) throws ExternalAuthorizationException, AuthorizationDataException {

        if (groupHelper.isScriptingUser(principal)) {
            return true;
        }
        isLogging = logger.isLogging(112);

        if (!hasRoleOrIsOwner(principal, resourceID.getResourceType())) {

            if (isLogging) {
                logger.exit(112, "hasExplicitPermission2", "answered from HasRole heuristics s2");
            }
            return getEmptyEntitlements(resourceID.getResourceType()).implies(resourceID, actionSet, remainingActions);
        }
        Entitlements singleEntitlements = retrieveSingleEntitlements(principal, resourceID);
        return singleEntitlements.implies(resourceID, actionSet, remainingActions);
    }

    /**
     * Returns one principal's entitlements on one resource, built from role inheritance along the
     * resource's parent path plus ownership, and cached per principal and resource.
     */
    private Entitlements retrieveSingleEntitlements(ACPrincipal principal, ObjectID resourceID) throws ExternalAuthorizationException, AuthorizationDataException {

        if (isLogging) {
            logger.entry(112, "retrieveSingleEntitlements", new Object[] { principal, resourceID });
        }

        // A principal without a role or ownership on this resource type gets the empty
        // entitlements for the type, skipping both cache and datastore.
        if (!hasRoleOrIsOwner(principal, resourceID.getResourceType())) {

            if (isLogging) {
                logger.exit(112, "hasExplicitPermission", "answered from HasRole heuristics s3");
            }
            return getEmptyEntitlements(resourceID.getResourceType());
        }

        EntitlementsImpl result = null;
        Map inheritanceDataMap = null;
        ProtectedResourceRO resource = null;
        ObjectID principalID = principal.getObjectID();

        Object cacheValue = cacheManager.getSingleEntitlements(principalID, resourceID);
        // A cache hit returns directly; any other value returned by the cache becomes the lock
        // object below.
        if (cacheValue instanceof EntitlementsImpl) {

            if (isLogging) {
                logger.exit(112, "retrieveSingleEntitlements", "using existing cache entry: " + cacheValue);
            }
            return (EntitlementsImpl) cacheValue;
        }
        else {

            // Synchronize on the Object to prevent Multiple threads calculating the Entitlements.
            synchronized (cacheValue) {

                // Re-read under the lock: a thread that waited here finds the entitlements another
                // thread already stored and returns them instead of recomputing.
                cacheValue = cacheManager.getSingleEntitlements(principalID, resourceID);
                if (cacheValue instanceof EntitlementsImpl) {

                    if (isLogging) {
                        logger.exit(112, "retrieveSingleEntitlements", "using existing cache entry in synchronized: " + cacheValue);
                    }
                    return (EntitlementsImpl) cacheValue;
                }

                result = new EntitlementsImpl(resourceID.getResourceType());

                try {
                    // An unknown resource yields an empty result that is neither cached nor marked
                    // read-only, so the lookup is repeated on the next call.
                    resource = resourceManager.getResourceByExternalID(resourceID);
                }
                catch (ResourceNotFoundException nre) {
                    // we return an empty EntitlementsImpl
                    if (isLogging) {
                        logger.text(112, "retrieveSingleEntitlements", "Resource with OID " + resourceID + " could not be found");
                        logger.exit(112, "retrieveSingleEntitlements", new Object[] {result});
                    }
                    return result;
                }

                // Both failure paths mark the transaction rollback-only and rethrow; the finally
                // block still calls commit, so commit runs on every path.
                Transaction tx = DataStore.getTransaction();
                try {
                    tx.begin();
                    boolean isExternalized = resource.isExternalized();
                    boolean isPrivate = resource.isPrivate();
                    ArrayList parentResources = new ArrayList(8);
                    parentResources.add(resource);

                    // A private resource is evaluated alone; otherwise loadPath receives
                    // parentResources, which already holds the resource itself, to add its path
                    // for inherited roles.
                    if (!isPrivate) {
                        resourceManager.loadPath(resource.getExternalOID(), isExternalized, parentResources);
                    }
                    inheritanceDataMap = roleManager.buildInheritanceData(principal, Collections.EMPTY_LIST, parentResources, resource.getObjectID(), resourceID.getResourceType(), false);

                } catch (AuthorizationDataException ve) {
                    tx.setRollbackOnly();
                    throw ve;
                } catch (RuntimeException re) {
                    tx.setRollbackOnly();
                    throw re;
                } finally {
                    tx.commit();
                }

                // After inheritance is resolved across the path, only the entry whose node matches
                // the resource's internal ObjectID contributes to result; the ancestor entries
                // only feed the resolution.
                resolveInheritance(inheritanceDataMap);
                for (Iterator i = inheritanceDataMap.values().iterator(); i.hasNext();) {
                    InheritanceData data = (InheritanceData) i.next();

                    if (data.getNode().getObjectID().equals(resource.getObjectID())) {
                        data.updateEntitlements(result);
                    }
                }

                // Check for Owner Permissions
                addOwnerPermissions(result, principalID, resource);

                // Stored under the principal's ObjectID and the requested external ID, then marked
                // read-only; later callers receive this same instance from the cache.
                cacheManager.putSingleEntitlements(principal.getObjectID(), resourceID, result);

                result.setReadOnly();
            }
        }
        if(isLogging) {
        	logger.exit(112, "retrieveSingleEntitlements", new Object[] { result });
        }
        return result;

    }

    /**
     * Grants the resource's owner action set when the principal's ObjectID equals the owner OID,
     * and records TRUE in the ownership cache for that resource type; for a non-owner the cache is
     * updated with null instead.
     */
    private void addOwnerPermissions(EntitlementsImpl ents, ObjectID principalID, ProtectedResourceRO protRes) throws AuthorizationDataException {

        if (isLogging) {
            logger.entry(112, "addOwnerPermissions", principalID, protRes);
        }

        if (principalID.equals(protRes.getOwnerOID())) {

            ents.add(protRes.getExternalOID(), resourceManager.getOwnerActionSet(protRes));
            updateHasOwnershipCache(principalID, protRes.getResourceType(), Boolean.TRUE);
        }
        else {
        	updateHasOwnershipCache(principalID, protRes.getResourceType(), null);
        }

        if (isLogging) {
            logger.exit(112, "addOwnerPermissions", ents);
        }
    }
}
