/*
 * Computes a principal's explicit entitlements to resources that sit as children under a common
 * parent node in the protected-resource tree. The public methods resolve the principal's enclosing
 * groups and merge one child-entitlements set per group plus one for the principal itself.
 * retrieveChildEntitlements looks for a ready result in the per-request user context, then in the
 * shared cache manager, and only then calls computeChildEntitlements. That method loads the
 * children and the parent path inside a datastore transaction, resolves role inheritance, adds
 * owner permissions and stores the result in both places. The isLogging field is refreshed by the
 * public methods and read by the private helpers, so those helpers depend on being reached through
 * a public entry point.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.ResourceNotFoundException;
import com.ibm.wps.ac.cache.ACCacheManager;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.ProtectedResourceRO;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Adds tree-based child entitlement lookup on top of FullEntitlementsEngine, reusing its resource
 * manager, role manager, cache manager and group helper.
 */
public class ChildEntitlementsEngine extends FullEntitlementsEngine
{

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, " 
            + "5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Example Corp. "
            + "2001, 2005 " 
            + "- All Rights reserved. "
            + "US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";
    
    private static final Logger logger = LogManager.getLogManager().getLogger( ChildEntitlementsEngine.class );
    
    /**
     * Initial capacity of the list that collects the parent resource and its ancestors in
     * computeChildEntitlements; deeper paths simply grow the list.
     */
    private static int DEFAULT_DEPTH = 16;
    
    
    /**
     * Instance state shared by every call on this engine: each public method overwrites it from
     * the logger, and private helpers read whatever value was last written.
     */
    private boolean isLogging = false;

    /**
     * When true, a cache miss is recomputed while holding the monitor of the value the cache
     * returned for that key, and the cache is read again under the lock so a result stored by
     * another thread meanwhile is reused.
     */
    private boolean useChildEntitlementsSynchronization = false;

    public ChildEntitlementsEngine(ResourceManager resourceManager, RoleManager roleManager,
            ACCacheManager cacheManager, GroupHelper groupHelper, PACEnvironment pacEnvironment, boolean useChildEntitlementsSynchronization)
    {
        super(resourceManager, roleManager, cacheManager, groupHelper, pacEnvironment);
        this.useChildEntitlementsSynchronization = useChildEntitlementsSynchronization;
    }
        
    /**
     * Keeps each resource whose object ID the combined entitlements imply for the whole action
     * set, in input order; Identifiable elements are returned as objects, plain ObjectID elements
     * as IDs.
     */
    public Collection filterResources( ACPrincipal principal, ResourceType resourceType, Collection resources, ActionSet actionSet, AccessControlUserContextImpl ctx )
        throws AuthorizationDataException, ExternalAuthorizationException
    {
    	isLogging = logger.isLogging( 112 );
        
        if (isLogging) logger.entry( 112, "filterResources", new Object[] {principal, resourceType, resources, actionSet, ctx} );//$NON-NLS-1$
        
        // The element kind is decided once for the whole collection, so all elements must be of
        // the same kind for the casts in the loop to hold.
        boolean identifiable = IdentifiableHelper.isCollectionOfIdentifiableObjects( resources );
        
        // Entitlements are computed once for the whole collection before the loop, so the loop
        // itself only evaluates implies.
        Entitlements ents = getCheckEntitlements( principal, resourceType, resources, ctx );
        
        Collection result = new ArrayList();
        
        for ( Iterator i = resources.iterator(); i.hasNext(); ) {
            if ( identifiable ) {
                Identifiable obj = (Identifiable) i.next();
                ObjectID oid = obj.getObjectID();
                
                if ( ents.implies( oid, actionSet ) ) {
                    result.add( obj );
                }

            } else {
                ObjectID oid = (ObjectID) i.next();

                if ( ents.implies( oid, actionSet ) ) {
                    result.add( oid );
                }
            }            
        }
        
        if (isLogging) logger.exit( 112, "filterResources", result );//$NON-NLS-1$

        return result;
    }

    // -- methods used for EntitlementsManagerImpl: START ---------------------------------------
    
    public Entitlements getCheckEntitlements( ACPrincipal principal, ResourceType resourceType,
            Collection resources, AccessControlUserContextImpl ctx )
            throws ExternalAuthorizationException, AuthorizationDataException
    {
    	// Refreshes the shared logging flag that processExplicitEntitlements and
    	// retrieveChildEntitlements read later in this call.
    	isLogging = logger.isLogging( 112 );
        
        if (isLogging) logger.entry( 112, "getCheckEntitlements", new Object[] {principal, resourceType, resources, ctx, Boolean.valueOf( resources instanceof java.util.ArrayList ) } );//$NON-NLS-1$
        
        EntitlementsImpl result = null;        
        
        // Scripting users receive ADMIN on every given resource without any group lookup or tree
        // traversal.
        if ( this.groupHelper.isScriptingUser( principal ) ) {
            return createFullEntitlemts( resourceType, resources, ActionSet.ADMIN );
        }        
        
        boolean identifiable = IdentifiableHelper.isCollectionOfIdentifiableObjects( resources );
        
        result = new EntitlementsImpl(resourceType);            

        Collection enclosingGroups = groupHelper.retrieveEnclosingGroups( principal, ctx );
        
        if (isLogging) logger.text( 112, "getCheckEntitlements", "enclosingGroups " + enclosingGroups );//$NON-NLS-1$

        // Built once from the requested resources and passed to every merge below.
        Set objectIDFilter = getObjectIDFilter( resources, false );
        
        // Group entitlements are merged first and the principal's own last, all into the same
        // result object.
        for ( Iterator itera = enclosingGroups.iterator(); itera.hasNext(); ) 
        {
        	ACPrincipal actPrinc = (ACPrincipal)itera.next();
        	processExplicitEntitlements( actPrinc, ctx, resourceType, resources, result, identifiable, objectIDFilter );
        }
        processExplicitEntitlements( principal, ctx, resourceType, resources, result, identifiable, objectIDFilter );

        if (isLogging) logger.exit( 112, "getCheckEntitlements", result );//$NON-NLS-1$
        
        return result;
        
    }
    
    /**
     * For each requested resource, finds its parent node and merges the principal's entitlements
     * for that parent's children into the result. A parent is processed only once per principal,
     * because one child-entitlements set already covers all its children: three pages under the
     * same parent cause a single retrieveChildEntitlements call. Resources whose parent cannot be
     * resolved add nothing.
     */
    private void processExplicitEntitlements(ACPrincipal actPrinc,
			AccessControlUserContextImpl ctx, ResourceType resourceType,
			Collection resources, EntitlementsImpl result, boolean identifiable, Set objectIDFilter) throws AuthorizationDataException, ExternalAuthorizationException 
	{
    	// Sized at twice the resource count, capped at 24: 5 resources give 10, 100 resources give
    	// 24.
    	Set alreadyProcessedParentResourceIDs = new HashSet(Math.min(resources.size()*2, 24));

        if (isLogging) logger.entry( 112, "processExplicitEntitlements", new Object[] { resourceType, resources, ctx, result, new Boolean(identifiable), objectIDFilter, actPrinc} );//$NON-NLS-1$

        for ( Iterator i = resources.iterator(); i.hasNext(); ) 
        {
        	if (isLogging) logger.text( 112, "getCheckEntitlements", "current resource: ");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

            if ( identifiable ) 
            {
                Object obj = i.next();
                if (isLogging) logger.text( 112, "getCheckEntitlements", "current resource: " + obj);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                ObjectID oid = ((Identifiable) obj).getObjectID();
                
                // A null parent means the resource was not found or has no parent record, and the
                // resource is skipped.
                ProtectedResourceRO parentResource = getParentResourceByExternalID( oid );
                
                if (( parentResource != null ) && !alreadyProcessedParentResourceIDs.contains(parentResource.getObjectID())) {
                    result.add( retrieveChildEntitlements( actPrinc, parentResource, oid, resourceType, null, ctx ), objectIDFilter );                
                    alreadyProcessedParentResourceIDs.add(parentResource.getObjectID());
                }
            } 
            else 
            {
            	Object obj = i.next();
                if (isLogging) logger.text( 112, "getCheckEntitlements", "current resource: " + obj);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                
                ObjectID oid = (ObjectID)obj;
                
                ProtectedResourceRO parentResource = getParentResourceByExternalID( oid );
                if (( parentResource != null ) && !alreadyProcessedParentResourceIDs.contains(parentResource.getObjectID())) {
                    result.add( retrieveChildEntitlements( actPrinc, parentResource, oid, resourceType, null, ctx ), objectIDFilter );
                    alreadyProcessedParentResourceIDs.add(parentResource.getObjectID());
                }                
            }
        }
	}
    
    /**
     * Determine the entitlements that belong to the specified user when the resources are organized in a tree structure.
     * 
     * The access control information that is applicable to a specified user includes all the granted permissions that are
     * assigned either to that user or to a group to which the user belongs.
     * 
     * The identificaiton of the tree structure of resources is given by specifying the external object identifier
     * of the node to which all the permission objects will refer.
     * 
     * The permission will be added to the entitlement object
     * 
     * The caller is required to perform access control checks for the user when necessary.
     * 
     * @param principal
     *            the principal whose entitlements are determined
     * @param type
     *            the resource type of the child resources
     * @param parentResourceID
     *            the object ID of the root node
     * @param ctx
     *            the context to use
     * @return an entitlements object
     * @throws ExternalAuthorizationException
     * @throws AuthorizationDataException
     */
    public Entitlements getFilteredEntitlements( ACPrincipal principal, ResourceType type , ObjectID parentResourceID, AccessControlUserContextImpl ctx )
        throws ExternalAuthorizationException, AuthorizationDataException
    {
    	// Gives the principal's merged group and personal entitlements to all children of the
    	// given parent node.
    	isLogging = logger.isLogging( 112 );
        
        if ( this.groupHelper.isScriptingUser( principal ) ) 
        {       	
        	// Scripting users get ADMIN on every child node of the parent.
        	Collection childNodes = resourceManager.getChildNodesByExternalID( parentResourceID );
        	return createFullEntitlemts( type, childNodes, ActionSet.ADMIN );             	
        } 
        else 
        {
	        Entitlements result = new EntitlementsImpl( type );
	        
	        Collection enclosingGroups = groupHelper.retrieveEnclosingGroups( principal, ctx );
	        
	        ProtectedResourceRO parentResource = this.resourceManager.getResourceByExternalID( parentResourceID );
	        
	        // An unknown parent yields empty entitlements for the type.
	        if ( parentResource == null ) {
	            return new EntitlementsImpl( type );            

	        } else {
		        for ( Iterator itera = enclosingGroups.iterator(); itera.hasNext(); ) 
		        {
		        	ACPrincipal actPrinc = (ACPrincipal)itera.next();
		            // The parent is already resolved, so no child ID is passed.
		            Entitlements childEntitlements = retrieveChildEntitlements( actPrinc, parentResource, null, type, null, ctx );
		            result.add( childEntitlements );
		        }
		        
		        // merges the group and user specific entitlements together
		        result.add( retrieveChildEntitlements( principal, parentResource, null, type, null, ctx ) );            

	            return result;
	        }
        }
    } 
    
    // -- methods used for EntitlementsManagerImpl: END ---------------------------------------
    
   

    public boolean hasExplicitPermission( ACPrincipal principal, Permission permission, AccessControlUserContextImpl ctx  )
            throws ExternalAuthorizationException, AuthorizationDataException 
    {
        // Scripting users pass before the logging flag is even refreshed.
        if ( this.groupHelper.isScriptingUser( principal ) )
            return true;            

        isLogging = logger.isLogging( 112 );
        
        ObjectID resource = ((PermissionImpl) permission).getObjectID();
        
        // Fast heuristic: a principal with neither a role nor ownership for this resource type is
        // answered false without reading the resource tree.
        if (!hasRoleOrIsOwner( principal, resource.getResourceType() )) 
        {
            if (isLogging) logger.exit( 112, "hasExplicitPermission", "hasExplicitPermission answered from HasRole heuristics c1" ); //$NON-NLS-1$
            
            return false;            
        }        
        
        // With no parent given, retrieveChildEntitlements derives it from the resource itself.
        Entitlements childEntitlements = retrieveChildEntitlements( principal, null, resource, resource.getResourceType(), null, ctx );
        
        return childEntitlements.implies( permission );
    }    

    public boolean hasExplicitPermission( ACPrincipal principal, ObjectID resource, ActionSet actionSet, ActionSet remainingActions, AccessControlUserContextImpl ctx  )
        throws ExternalAuthorizationException, AuthorizationDataException 
    {
        if ( this.groupHelper.isScriptingUser( principal ) )
            return true;    
        
        isLogging = logger.isLogging( 112 );
        
        if (!hasRoleOrIsOwner( principal, resource.getResourceType() )) {
            if (isLogging) logger.exit( 112, "hasExplicitPermission", "hasExplicitPermission answered from HasRole heuristics c2" ); //$NON-NLS-1$
            
            // The heuristic answer is still produced through an Entitlements implies call, the
            // same call the normal path uses below, so both paths answer in the same way.
            return getEmptyEntitlements( resource.getResourceType() ).implies( resource, actionSet, remainingActions );
        }        
        
        Entitlements childEntitlements = retrieveChildEntitlements( principal, null, resource, resource.getResourceType(), null, ctx );
        return childEntitlements.implies( resource, actionSet, remainingActions ); 
    }    
    
    /**
     * Returns the explicit entitlements of the principal to the child resources of a parent.
     * If no parent is given, it is determined from the child resource.
     * 
     * @param principal
     * @param parentResource
     * @param childResourceExternalID
     * @param resourceType
     * @param childRes
     * @param ctx
     * @return the child entitlements
     * @throws ExternalAuthorizationException
     * @throws AuthorizationDataException
     */
    private Entitlements retrieveChildEntitlements(ACPrincipal principal, ProtectedResourceRO parentResource, ObjectID childResourceExternalID, ResourceType resourceType, Collection childRes, AccessControlUserContextImpl ctx )
            throws ExternalAuthorizationException, AuthorizationDataException {
        
        // Uses the logging flag set by the calling public method; it is not refreshed here.
        if ( isLogging ) {
            logger.entry( 112, "retrieveChildEntitlements", new Object[] {principal, parentResource, childResourceExternalID, resourceType, childRes} );//$NON-NLS-1$
        }        	  
        
        // The same role-or-ownership heuristic as the public checks; empty entitlements are
        // returned without touching caches or the datastore.
        if ( !hasRoleOrIsOwner(principal, resourceType) ) {
            if ( isLogging ) {
                logger.exit( 112, "retrieveChildEntitlements", "retrieveChildEntitlements answered from HasRole heuristics c3" );//$NON-NLS-1$
            }
            
            return getEmptyEntitlements(resourceType);
        }
        
        EntitlementsImpl result = null;
        Map inheritanceDataMap = null;
        Collection childResources = null;
        
        ArrayList parentResources = null;
        
        // Only the child ID is known, so its parent is looked up; if none is found, fresh empty
        // entitlements are returned and nothing is cached.
        if ( parentResource == null ) 
        {
            parentResource = getParentResourceByExternalID(  childResourceExternalID );
            if ( parentResource == null ) {
                return new EntitlementsImpl( resourceType ); 
            }        
        } 
        
        // Lookup order: per-request context first, then the shared cache, then computation.
        if ( ctx != null ) 
        {
        	Entitlements res = ctx.getExplicitChildEntitlements( principal, resourceType, parentResource.getObjectID() );

            if ( res != null ) {
                if ( isLogging ) {
                    logger.exit( 112, "retrieveChildEntitlements", "using existing entry from AccessControlUserContex" );//$NON-NLS-1$
                }
                
                return res;
            } 
        }
        
        // Only an EntitlementsImpl value counts as a hit; any other value falls through to
        // computation, and on a hit the value is copied into the context so later lookups in the
        // same request stop at the context.
        Object cacheValue = this.cacheManager.getChildEntitlements( principal.getObjectID(), resourceType, parentResource.getObjectID() );
        if ( cacheValue instanceof EntitlementsImpl ) 
        {
            if ( ctx != null ) {
            	ctx.putExplicitChildEntitlements( principal, resourceType, parentResource.getObjectID(), cacheValue );
            }
            
            if ( isLogging ) {
                logger.exit( 112, "retrieveChildEntitlements", "using existing cache entry" );//$NON-NLS-1$
            }
            
            return (EntitlementsImpl)cacheValue;                
        }
        
        if (useChildEntitlementsSynchronization)
        {	
        	// The monitor is the non-entitlements value the cache returned for this key, so
        	// callers that received the same object serialize here; the second cache read catches
        	// a result stored by the thread that held the lock before.
        	synchronized (cacheValue) 
	        { 
	        	cacheValue = this.cacheManager.getChildEntitlements( principal.getObjectID(), resourceType, parentResource.getObjectID() );
	        	if ( cacheValue instanceof EntitlementsImpl ) 
	            {	
	                if ( isLogging ) {
	                    logger.exit( 112, "retrieveChildEntitlements", "using existing cache entry in synchronized" );//$NON-NLS-1$
	                }
	                
	                return (EntitlementsImpl)cacheValue;                
	            }
	        	else
	        		result = computeChildEntitlements(principal, ctx, parentResource, resourceType, childRes, inheritanceDataMap, childResources, parentResources );
        	}
        }
        else
        	result = computeChildEntitlements(principal, ctx, parentResource, resourceType, childRes, inheritanceDataMap, childResources, parentResources );
        
        if ( isLogging ) logger.exit( 112, "retrieveChildEntitlements", new Object[] { result } );//$NON-NLS-1$
        
        return result;
    }

	/**
	 * Builds and caches the child entitlements of one principal under one parent. The incoming
	 * inheritanceDataMap, childResources and parentResources values are replaced here before use.
	 */
	private EntitlementsImpl computeChildEntitlements(ACPrincipal principal,
			AccessControlUserContextImpl ctx,
			ProtectedResourceRO parentResource, ResourceType resourceType,
			Collection childRes, Map inheritanceDataMap,
			Collection childResources, ArrayList parentResources)
			throws AuthorizationDataException {
		
		if ( isLogging ) {
			logger.exit( 112, "computeChildEntitlements", new Object[] {principal, ctx, parentResource, resourceType, childRes, inheritanceDataMap, childResources, parentResources} );//$NON-NLS-1$
		}
		
		EntitlementsImpl result = new EntitlementsImpl( resourceType );
		
        // All datastore reads run in one transaction; failures mark it rollback-only and rethrow,
        // and the commit in finally ends the transaction on every path.
        Transaction tx = DataStore.getTransaction();
        
        try {
        	
        	tx.begin();

	        boolean isExternalized = parentResource.isExternalized();
	        boolean isPrivate = parentResource.isPrivate();
	        // Collects the parent followed by its ancestors.
	        parentResources = new ArrayList( DEFAULT_DEPTH );
	        
	        // A non-empty childRes is used as given; an empty one is filled with the loaded
	        // children so the caller sees them; null just loads them.
	        if (childRes != null)
	        	if (childRes.size() > 0)
	        		childResources = childRes;
	        	else
	        	{
	        		childResources = this.resourceManager.getChildNodesByInternalIDType( parentResource.getObjectID(), resourceType );
	        		childRes.addAll( childResources );
	        	}
	        else
	        	childResources = this.resourceManager.getChildNodesByInternalIDType( parentResource.getObjectID(), resourceType );
	        
	        // For a private parent the path is not loaded, so the inheritance data is built with
	        // an empty parent list and removeSet below stays empty.
	        if ( !isPrivate )
	        {            	
	            parentResources.add( parentResource );
		        // loadPath appends the ancestors of the parent after the parent itself.
		        resourceManager.loadPath( parentResource.getExternalOID(), isExternalized, parentResources );             		            	
	        } 
	        
	        inheritanceDataMap = this.roleManager.buildInheritanceData( principal, childResources, parentResources, parentResource.getObjectID(), resourceType, true );
	        
        } catch ( AuthorizationDataException e ) {
            tx.setRollbackOnly();
            throw e;
        } catch ( RuntimeException e ) {
            tx.setRollbackOnly();
            throw e;
        } finally {
            tx.commit();
        }
        
        // Inheritance is resolved in memory after the transaction has ended.
        resolveInheritance( inheritanceDataMap );
        
        // collect the parent resources, they are not added to the entitlements
        HashSet removeSet = null;
        
        // The parent and ancestors take part in inheritance but are not children, so their IDs are
        // collected to keep their entries out of the result.
        if ( parentResources != null ) 
        {
        	removeSet = new HashSet( parentResources.size() );
        	for ( Iterator i = parentResources.iterator(); i.hasNext(); ) 
        	{
	        	ProtectedResourceRO protRes = (ProtectedResourceRO)i.next();
	        	removeSet.add( protRes.getObjectID() );
        	}
        }
        
        // Each remaining inheritance entry writes its node's resolved permissions into the result.
        for ( Iterator i = inheritanceDataMap.values().iterator(); i.hasNext(); ) {
            InheritanceData data = (InheritanceData)i.next();
            // add if the node is not one of the parent resources
            if ((removeSet != null) && !removeSet.contains( data.getNode().getObjectID() ))
            	data.updateEntitlements( result );
        }
        
        // update all entitlements with owner permissions
        addOwnerPermissions( principal, resourceType, result, childResources );
        
        
        // Cached after owner permissions are added, so cache and context both hold the complete
        // set; later calls with the same principal, type and parent return it directly.
        this.cacheManager.putChildEntitlements( principal.getObjectID(), resourceType, parentResource.getObjectID(), result );

        if ( ctx != null ) {
        	ctx.putExplicitChildEntitlements( principal, resourceType, parentResource.getObjectID(), result );
        }
		
		return result;
	}
   
    
    
    /**
     * Grants the owner action set on every child resource the principal owns. hasOwnership stays
     * null when no child here is owned, which makes updateHasOwnershipCache count the principal's
     * owned resources in the datastore instead of recording false, since resources under other
     * parents may still be owned.
     */
    private void addOwnerPermissions( ACPrincipal principal, ResourceType type, Entitlements entitlements, Collection childResources )
        throws AuthorizationDataException
    {
        if ( isLogging ) {
            logger.entry( 112, "addOwnerPermissions", principal, childResources );//$NON-NLS-1$
        }
        
        Boolean hasOwnership = null;
        for ( Iterator i = childResources.iterator(); i.hasNext(); ) {
            ProtectedResourceRO protRes = (ProtectedResourceRO)i.next();    
            // The null check skips resources without an owner.
            if ( (protRes.getOwnerOID() != null) && protRes.getOwnerOID().equals( principal.getObjectID() ) ) {
                entitlements.add( protRes.getExternalOID(), resourceManager.getOwnerActionSet( protRes ) );
                hasOwnership = Boolean.TRUE;
            }
        }
        
        updateHasOwnershipCache( principal.getObjectID(), type, hasOwnership );
        
        if ( isLogging ) {
            logger.exit( 112, "addOwnerPermissions", entitlements );//$NON-NLS-1$
        }
    }
    
    /**
     * Resolves the resource by its external ID and returns the resource its parent OID points to;
     * a resource that cannot be found yields null instead of an exception.
     */
    private ProtectedResourceRO getParentResourceByExternalID(ObjectID externalID)
            throws AuthorizationDataException {
        ProtectedResourceRO resource = null;
        try {
            resource = resourceManager.getResourceByExternalID( externalID );
        } catch ( ResourceNotFoundException e ) {
            if ( isLogging ) {
                logger.exit( 112, "getParentResource", "Resource with external OID " + ObjectIDUtils.dump( externalID ) + " could not be found" );//$NON-NLS-1$
            }            
            return null;
        }
        
        resource = resourceManager.getResource( resource.getParentOID() );
 
        return resource;
    }

    /**
     * Records whether the principal owns any resource of the type, for use by the
     * role-or-ownership heuristic, but only when that heuristic is enabled and no value is cached
     * yet. A TRUE argument is stored directly; a null argument triggers a count by owner, storing
     * FALSE for zero and TRUE otherwise. A backend failure is rethrown as
     * AuthorizationDataException carrying the type and owner.
     */
    protected void updateHasOwnershipCache(ObjectID ownerID, ResourceType type, Boolean hasOwnership)
            throws AuthorizationDataException {
        if ( isLogging ) {
            logger.entry( 112, "updateHasOwnershipCache", new Object[] {ownerID, type, hasOwnership} );//$NON-NLS-1$
        }
        
        // check if heuristics is enabled
        if ( AccessControlDataManagement.isFastHasRolesHeuristicsEnabled( ownerID, type ) ) 
        {

            // An existing cached value is left untouched, so it is decided once per owner and type
            // until the cache drops it.
            if ( this.cacheManager.getHasOwnership( ownerID, type ) == null ) {

                if ( hasOwnership != null ) {
                    this.cacheManager.putHasOwnership( ownerID, type, hasOwnership );
                } else {

                    try {
                        ProtectedResourceHome home = (ProtectedResourceHome)ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null);

                        // count the resources owned by the principal
                        int numberOfOwnedResources = home.countByOwner( ownerID, type );
                        
                        if ( isLogging ) {
                            logger.exit( 112, "updateHasOwnershipCache", "Number of owned resources: " + numberOfOwnedResources );//$NON-NLS-1$
                        }
                        
                        if ( numberOfOwnedResources == 0 ) {
                            this.cacheManager.putHasOwnership( ownerID, type, Boolean.FALSE );
                        } else {
                            this.cacheManager.putHasOwnership( ownerID, type, Boolean.TRUE );
                        }        
                    } catch ( DataBackendException e ) {
                        if ( isLogging ) {
                            logger.exit( 112, "updateHasOwnershipCache", "Failed: " + e );//$NON-NLS-1$
                        }
                        
                        throw new AuthorizationDataException( AccessControlMessages.RESOURCES_LOAD_BY_OWNER_ERROR_2, new Object[] {type, ownerID}, e );
                    }                    
                }
            }        
        }
        else
        {
            if ( isLogging ) {
                logger.exit( 112, "updateHasOwnershipCache", "disabled" );//$NON-NLS-1$
            }
        	
        }
    }

}
