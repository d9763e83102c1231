package com.ibm.wps.ac.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.ac.cache.ACCacheManager;
import com.ibm.wps.datastore.ac.ProtectedResourceBaseRO;
import com.ibm.wps.datastore.ac.ProtectedResourceRO;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.ac.VirtualResources;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * This class contains the entitlement resolution engine.
 */
public final class Engine
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. Use, duplication or disclosure restricted by contract with Example Corp.";
	private RoleManager roleManager;
	private ResourceManager resourceManager;
	private ACCacheManager cacheManager;
    /**
     * This single-element, unmodifiable list holds only the users virtual resource. It is the
     * resource collection used when asking what the principal may do on that resource.
     */
    private final static List VIRTUAL_USERS_RESOURCE_LIST = Collections.unmodifiableList(Arrays.asList(new ObjectID[] { ObjectIDConstants.AC_VIRTUAL_RESOURCE_USERS }));

	private static final Logger logger = LogManager.getLogManager().getLogger(Engine.class);

    /**
     * trace level used for all logging in this class
     */
    private static final int TRACE_HIGH = 112;

    /**
     * These flags are the group expansion switches. Resource group permissions and nested lookups
     * in user checks need both flags to be true.
     */
    boolean enableNestedGroups = true;
    boolean enableResourceGroupPermissions = true;
    /**
     * This is refreshed from the logger at the start of each package-level entry method; private
     * helpers read the value stored by the last entry call.
     */
    private boolean isLogging = false;
    /**
     * result constant: the permission is implied and access should be granted
     */
    private static final int CONTEXT_CHECK_RESULT_SUCCESS =0;
    /**
     * result constant: the permission is not implied and access should not be granted
     */
    private static final int CONTEXT_CHECK_RESULT_FAILED = 1;
    /**
     * result constant: no result is available.
     */
    private static final int CONTEXT_CHECK_RESULT_UNDEFINED = 2;
    

  /**
   * The creator of an Entitlement Engine object needs to pass the constructor
   * instances of a ResourceManager, RoleManager and cache manager.
   * @param resourceManager
   *    The resource manager is used for resource hierarchy retrieval.
   * @param roleManager
   *    The role manager provides role inheritance information and explicit
   *    entitlements.
   * @param cacheManager
   *    Retrieve process intermediate results are cached in the cache manager.
   */
  public Engine(ResourceManager resourceManager, RoleManager roleManager,
                ACCacheManager cacheManager, boolean enableNestedGroups, boolean enableResourceGroupPermissions)
  {
    this.resourceManager = resourceManager;
    this.roleManager     = roleManager;
    this.cacheManager    = cacheManager;
    this.enableNestedGroups    = enableNestedGroups;
    this.enableResourceGroupPermissions = enableResourceGroupPermissions;
  }

  /**
   * The method filters a collection of resources and returns a list
   * which only contains the resources on which the caller 
   * is entitled to the given action set.
   * @param resources
   *     A collection of resources that need to be filtered according to the
   *     actions found in the input ActionSet.
   * @param actionSet
   *     The ActionSet which bundles user actions such as "edit" and "delete"
   *     in a programmatically accessible way.
   * @return Returns the filtered resources.
   * @exception AuthorizationDataException
   * @exception ExternalAuthorizationException
   *   This exception is thrown by the ExternalAccessControl service.
   */
  Collection filterResources(ACPrincipal principal, 
                             ResourceType resourceType,
                             Collection resources,
                             ActionSet actionSet)
      throws AuthorizationDataException,
             ExternalAuthorizationException
  {
    this.isLogging = logger.isLogging(TRACE_HIGH);

    // The cast requires an ActionSetImpl. An empty action set is implied by any grant, so every
    // input resource passes without a lookup.
    if ( ((ActionSetImpl)actionSet).isEmpty() )
    {
      // more efficient to return without DB access and object creation, this also returns
      // a cloned ArrayList in order to avoid modification of the original list by the caller
      return new ArrayList(resources);
    } 
    
    // Retrieve Entitlements of running user with given resource type
    EntitlementsImpl ents = (EntitlementsImpl)getCheckEntitlements(principal, resourceType, resources);
  
    // The map is keyed by ObjectID; a resource missing from it has no grants and is dropped.
    Map permissionMap = ents.getPermissionMap();
    /*
     * Retrieve the map size as initial capacity
     */
    List result = new ArrayList(permissionMap.size());
  
    /*
     * need to distinguish between collections of Identifiable and ObjectID,
     * i.e. resources.iterator().next().getClass() returns an identifiable
     * object or ObjectID 
     */
    Object checkedObject;
    Object obj;
    // One test picks the branch for the whole collection, and every element is then treated as
    // that kind, so the collection must not mix Identifiables and ObjectIDs.
    if ( IdentifiableHelper.isCollectionOfIdentifiableObjects(resources) )
    {
      for ( Iterator i = resources.iterator(); i.hasNext(); )
      {
        checkedObject = i.next();
        ObjectID oid = ((Identifiable)checkedObject).getObjectID();
        obj = permissionMap.get(oid);
        checkAddObject(obj, result, actionSet, checkedObject);
      }
      
      return result;
    }
    else
    {  // collection of ObjectIDs
      for (Iterator i = resources.iterator(); i.hasNext(); )
      {
        checkedObject = i.next();
  
        obj = permissionMap.get(checkedObject);
        checkAddObject(obj, result, actionSet, checkedObject);
      }
      return result;
    }
  }

  private void checkAddObject(Object obj, List result, ActionSet actionSet, Object checkedObject)
  {
    // A resource is kept only if its granted actions imply every action in actionSet; a null entry
    // means no grants.
    if (obj != null && ((ActionSet) obj).implies(actionSet))
    {
      result.add(checkedObject);
    }	  	
  }

  /**
   * This method computes the principal's entitlements on a given resource
   * collection for a given resource type.
   *
   * @param  principal        Principal identifying the user for which
   *                          to compute the entitlements.
   * @param  resourceType     Resource type of the collection.
   * @param  resources        Collection of resource objects.
   *
   * @return Entitlements     Entitlements which the principal has on
   *                          the resources of the given resource collection.
   *
   * @throws AuthorizationDataException
   * @throws ExternalAuthorizationException
   *   This exception is thrown by the ExternalAccessControl service.
   */
  
  Entitlements getCheckEntitlements(ACPrincipal     principal,
                                    ResourceType    resourceType,
                                    Collection      resources)
      throws ExternalAuthorizationException,
      AuthorizationDataException
  {
    this.isLogging = logger.isLogging(TRACE_HIGH);

    // Scripting users receive ADMIN on every requested resource without any datastore lookup.
    if (isScriptingUser(principal))
    {
      return createFullEntitlemts(resourceType, resources, ActionSet.ADMIN);
    }

    // For non-user types the full entitlements for the type are computed and then cut down to the
    // requested resources. User resources need the membership-based logic instead.
    if (resourceType != ResourceType.USER)
    {
      Entitlements result = getEntitlements(principal, resourceType,
                                            (AccessControlUserContextImpl)null);
  
      result = ((EntitlementsImpl)result).createFiltered(resources);
      return result;          
    }
    else                     
    {
      return getUserCheckEntitlements(principal, resources);
    }
  }

  private Entitlements getUserCheckEntitlements(ACPrincipal principal,
                                                Collection  userIDs)
      throws ExternalAuthorizationException,
             AuthorizationDataException
  {
    if (isLogging)
      logger.entry(TRACE_HIGH, "getUserCheckEntitlements", principal, userIDs);

    if (isScriptingUser(principal))
    {
      // no filtering on group action set with ADMIN group action set necessary
      return createFullEntitlemts(ResourceType.USER, userIDs, ActionSet.ADMIN);
    }

    /*
   * This method has special behavior
   * users need to have the right "access virtual resource users" (ACTION_USERS)
   * on the VR "users" to view / modify other users than itself
   * this action specifies the user collection the user belongs to
   * no matter which actions are granted with the ACTION_USERS action, the
   * user is capable of viewing the user
   */
    Entitlements result = getVirtualResourceUsersEntitlements(principal, userIDs);

    // There is one Entitlements per group-access resource type. A checked user gains whatever the
    // principal may do on any group that encloses that user.
    Entitlements[] groupEntitlements = getGroupEntitlements(principal);

    AccessControl ac = ACManager.getAccessControl();

    boolean identifiable =IdentifiableHelper.isCollectionOfIdentifiableObjects(userIDs);
  
    // The arrays are sized by the input collection and every element fills one slot, so a
    // duplicate user is processed twice.
    ACPrincipal[]        principals = new ACPrincipal[userIDs.size()];
    Collection[] principalGroups = new Collection[principals.length];

    ObjectID oid;
    Object   obj;
    int      principalCounter = 0;        
    if (identifiable)
    {
      for (Iterator i = userIDs.iterator(); i.hasNext();)
      {
        obj                        = i.next();
        oid                        = ((Identifiable)obj).getObjectID();
        if( ObjectIDConstants.ANONYMOUS_USER.equals(oid) )
        // special treatment of anonymous user, the rights must be fetched by a different filter
        {
          addPermissionsOnAnonymousUser(principal, result);
        }
        principals[principalCounter] = ac.createPrincipal(oid);

        // Passing true means nested groups are used only when both nested groups and resource
        // group permissions are enabled.
        principalGroups[principalCounter] = retrieveEnclosingGroups(principals[principalCounter], true);

        principalCounter++;
      }
    }
    else
    {
      for (Iterator i = userIDs.iterator(); i.hasNext();)
      {
        oid = (ObjectID)i.next();
        if( ObjectIDConstants.ANONYMOUS_USER.equals(oid) )
        // special treatment of anonymous user, the rights must be fetched by a different filter
        {
          addPermissionsOnAnonymousUser(principal, result);
        }
        principals[principalCounter] = ac.createPrincipal(oid); 

        principalGroups[principalCounter] = retrieveEnclosingGroups(principals[principalCounter], true);

        principalCounter++;
      }
    }
    for (int i = 0; i < groupEntitlements.length; i++)
    {
      // Iterate over the group object ids and check containment of user ids
      Map permissionMap = ((EntitlementsImpl)groupEntitlements[i]).getPermissionMap();

      for (int p = 0; p < principals.length; p++)
        if (principalGroups[p] != null)
          for (Iterator it = principalGroups[p].iterator(); it.hasNext(); )
          {
            oid = ((ACPrincipal)it.next()).getObjectID();
            // A group with no entry in this type's map contributes nothing. Several matching
            // groups all add their action sets to the same user.
            ActionSet as = (ActionSet)permissionMap.get(oid);
            if (as != null)
              result.add(principals[p].getObjectID(), as);
          }
    }
    if (isLogging)
      logger.exit(TRACE_HIGH, "getUserCheckEntitlements", result);

    return result;
  }

  private Entitlements getVirtualResourceUsersEntitlements(ACPrincipal principal,
                                                           Collection  resources)
      throws AuthorizationDataException
  {
	    // retrieve entitlements on virtual users resource in order to see
	    // what can be done in terms of user collection administration 

	    EntitlementsImpl virtualUsersEntitlements = (EntitlementsImpl)getCheckEntitlements(principal,
																																													 ResourceType.VIRTUAL,
																																													 VIRTUAL_USERS_RESOURCE_LIST);

	    // Any non-null action set on the users virtual resource, whatever it contains, is granted
	    // on every requested user.
	    ActionSet actionSet = (ActionSet)virtualUsersEntitlements.permissionMap.get(ObjectIDConstants.AC_VIRTUAL_RESOURCE_USERS);
	    // principal is user collection administrator
	    if ( actionSet != null )
	    {
	      /*
	        * fill up collection resource collection with user IDs
	        * at the lowest level all fine granular information for the user resource
	        * is available that principal has to be entitled to;
	        * thereby the permission entitled on 'code 'users' reflects the right
	        * to administrate the collection
	        */
					return createFullEntitlemts(ResourceType.USER, resources, actionSet);
	    }
	    else
	    {
	    	// With no grant, an empty but non-null USER entitlements object is returned so callers
	    	// can add to it.
	    	return new EntitlementsImpl(ResourceType.USER);
	    }
  }

  private void addPermissionsOnAnonymousUser(ACPrincipal principal,
                                             Entitlements ents)
     throws AuthorizationDataException
  {
    // retrieve entitlements on virtual users resource in order to see
    // what can be done in terms of user collection administration 

    EntitlementsImpl virtualUsersEntitlements = (EntitlementsImpl)getCheckEntitlements(principal,
                                                                                       ResourceType.VIRTUAL,
                                                                                       VIRTUAL_USERS_RESOURCE_LIST);

    // This is the same lookup as for user collections. The anonymous user receives the action set
    // held on the users virtual resource.
    ActionSet actionSet = (ActionSet)virtualUsersEntitlements.permissionMap.get(ObjectIDConstants.AC_VIRTUAL_RESOURCE_USERS);
    // principal is user collection administrator
    if ( actionSet != null )
    {
      /*
        * the permissions on the virtual users resource are granted
        * on the anonymous user as well
        */
      ents.add(ObjectIDConstants.ANONYMOUS_USER, actionSet);
    }
  }
  
  private Entitlements[] getGroupEntitlements(ACPrincipal principal)
      throws ExternalAuthorizationException,
      AuthorizationDataException
  {
    // Retrieve types that can receive indirect group permissions.
    Collection types = resourceManager.getGroupAccessResourceTypes();

    // Retrieve all entitlements that the principal has on the
    // group resources
    Entitlements[] ents = new Entitlements[types.size()];

    int typeCounter = 0;
    for (Iterator i = types.iterator(); i.hasNext();)
    {
      ResourceType type = (ResourceType) i.next();
      // The array follows the iteration order of the types collection. No context is passed, so
      // nothing is reused from one.
      ents[typeCounter] = getEntitlements(principal, type, (AccessControlUserContextImpl)null);
      typeCounter++;
    }
    return ents;
  }

  /**
   * This method computes the principal's entitlements for a given resource
   * type.
   * First collect all groups that the principal is a member of,
   * and then get entitlements for those groups.
   *
   * @param  principal        Principal identifying the user for which
   *                          to compute the entitlements.
   * @param  resourceType     Resource type of the collection.
   *
   * @return Entitlements     all Entitlements which the principal has for
   *                          the resources of the given resource type.
   *
   * @throws AuthorizationDataException
   * @throws ExternalAuthorizationException
   *   This exception is thrown by the ExternalAccessControl service.
   */
  Entitlements getEntitlements(ACPrincipal      principal,
                               ResourceType     resourceType,
                               AccessControlUserContextImpl ctx)
      throws ExternalAuthorizationException,
             AuthorizationDataException
  {
    this.isLogging = logger.isLogging(TRACE_HIGH);

    // The context caches entitlements per type; a hit returns the stored object without touching
    // the datastore.
    if (ctx != null)
    {
      Entitlements ents = ctx.getEntitlements(resourceType);
      if (ents != null)
      {
        if (isLogging)
        {
          logger.text(TRACE_HIGH, "getEntitlements",
                      "Reusing entitlements from context");
        }
        return ents;
      }
    }

    if (isScriptingUser(principal))
    {
      // scripting users pass every check, so no resources are listed here
      Entitlements ents = new EntitlementsImpl(resourceType);
      if (ctx != null)
        ctx.putEntitlements(ents);
      return ents;
    }

    /*
     * We first need to collect all user groups this user is a member of.
     */
    Collection enclosingGroups  = retrieveEnclosingGroups(principal, ctx);
    
    // A new object collects the sum, because the explicit entitlements returned below may be the
    // instance held by the cache manager.
    Entitlements           result = new EntitlementsImpl(resourceType);
    Entitlements explicitResult = retrieveExplicitEntitlements(principal, resourceType);
    result.add(explicitResult);
    /*
     * Now add entitlements that stem from being a member of a group.
     */
    Entitlements ent = null;
    // Group entitlements are added after the principal's own. A null group collection, possible
    // for a virtual principal, leaves only the explicit grants.
    if (enclosingGroups != null)
    {
      for (Iterator i = enclosingGroups.iterator(); i.hasNext();)
      {
        ent = retrieveExplicitEntitlements((ACPrincipal)i.next(), resourceType);
        result.add(ent);
      }
    }
    if (ent != null)
      ent.setReadOnly();
    // The result is frozen before it is stored in the context, since the same object is returned
    // to later callers.
    result.setReadOnly();

    if (ctx != null)
    {
      ctx.putEntitlements(result);
    }
    
    return result;
  }

  /**
   * This method computes the effective entitlements that the given principal
   * has on the child resources of the given parent resource.
   *
   * @param principal The principal for which the privileges should be computed
   * @param type The resourcetype for which the privileges should be computed
   * @param parentResourceID The parent of the resources for which the privileges 
   * should be computed
   *
   * @return The privileges. 
   */
  Entitlements getFilteredEntitlements( ACPrincipal  principal,
                                        ResourceType type,
                                        ObjectID     parentResourceID )
      throws ExternalAuthorizationException,
      AuthorizationDataException
  {
    this.isLogging = logger.isLogging(TRACE_HIGH);

    /* Retrieve the entitlements */
    Entitlements ents = getEntitlements(principal,
                                        type,
                                        (AccessControlUserContextImpl)null);

    if(isLogging)
      logger.text(TRACE_HIGH, "getFilteredEntitlements", "Entitlements: " + ents);

    /* Retrieve the child nodes */
    Entitlements result = new EntitlementsImpl(type);
    Map permissionMap = ((EntitlementsImpl)ents).getPermissionMap();
    ArrayList list = new ArrayList(1);

    ProtectedResourceRO[] childNodes = null;

    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();
      // getChildNodes takes internal object IDs, so the external parent ID is translated first.
      // The children are mapped back to external IDs below.
      list.add(resourceManager.getResourceByExternalID(parentResourceID).getObjectID());
      childNodes = resourceManager.getChildNodes(list);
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
      // Commit runs on every path; the catch blocks only mark the transaction rollback-only before
      // rethrowing.
      tx.commit();
    }

    // This is checked after the datastore read because a scripting user still gets exactly the
    // children of the parent, each with ADMIN.
    if (isScriptingUser(principal)) 
    {
      // create entitlements for all child nodes which receive ADMIN as result of scripting user
      return createFullEntitlemts(type, childNodes);
    }
    
    if (isLogging)
    {
       logger.text(TRACE_HIGH, "getFilteredEntitlements",
                   "childNodes: " + java.util.Arrays.asList(childNodes));
    }

    /* Only add the resources for which we have permissions */
    Object obj;
    for (int i = 0; i < childNodes.length; i++)
    {
      // The lookup uses the external ID, which is how the permission map is keyed. Children
      // without an entry are left out.
      ObjectID oid = childNodes[i].getExternalOID();
      obj = permissionMap.get(oid);
      if (obj != null)
      {
        result.add(oid, (ActionSet)obj);
      }
    }

    return result;
  }

  /**
   * This method computes the explicit entitlements that the principal has
   * for a given permission collection.
   * A permission collection represents a collection of privileges
   * assigned to a specific protected object.
   *
   * @param principal              Principal identifying the user for which
   *                               to compute the entitlements.
   * @param permissionCollection   represents a collection of privileges
   *                               assigned to a specific protected object.
   *
   * @exception AuthorizationDataException
   * @exception ExternalAuthorizationException
   *   This exception is thrown by the ExternalAccessControl service.
   */
  boolean hasExplicitPermission(ACPrincipal         principal,
                                PermissionCollection permissionCollection)
      throws ExternalAuthorizationException,
             AuthorizationDataException
  {
    this.isLogging = logger.isLogging(TRACE_HIGH);

    if( isScriptingUser(principal) )
    {
      return true;
    }
  
    PermissionCollectionImpl pci = (PermissionCollectionImpl)permissionCollection;

    // Shortcut collections are alternatives: if any one of them is held explicitly, the whole
    // check passes. They are followed recursively here, including their own shortcuts.
    if (pci.getShortcutPermissions() != null)
    {
      for (Iterator i = pci.getShortcutPermissions().iterator(); i.hasNext(); )
      {
        if (hasExplicitPermission(principal, (PermissionCollection)i.next()))
          return true;
      }
    }

    Map permissionMap      = pci.getPermissionMap();
    Set permissionMapKeys  = permissionMap.keySet();
  
    // The result starts as false, so an empty permission map with no passing shortcut returns
    // false. Otherwise every entry must pass, and the first failure stops the loop.
    boolean        result  = false;
    ObjectID       oid;
    ActionSet      actions;
    for (Iterator i = permissionMapKeys.iterator(); i.hasNext(); )
    {
      oid   = (ObjectID)i.next();
      actions = (ActionSet)permissionMap.get(oid);
      result = checkExplicitPermission(principal, oid, actions, null, null);
      if (result == false)
        break;
    }
    return result;
  }

  /**
   * This method computes the effective entitlements that the principal has
   * for a given permission collection.
   * A permission collection represents a collection of privileges
   * assigned to a specific protected object.
   *
   * @param principal              Principal identifying the user for which
   *                               to compute the entitlements.
   * @param permissionCollection   represents a collection of privileges
   *                               assigned to a specific protected object.
   *
   * @exception AuthorizationDataException
   * @exception ExternalAuthorizationException
   *   This exception is thrown by the ExternalAccessControl service.
   */
  boolean hasPermission(ACPrincipal         principal,
                        PermissionCollection permissionCollection,
                        AccessControlUserContextImpl ctx)
      throws ExternalAuthorizationException,
             AuthorizationDataException
  {
    this.isLogging = logger.isLogging(TRACE_HIGH);
    if( isScriptingUser(principal) )
    {
      return true;
    }

    PermissionCollectionImpl pci = (PermissionCollectionImpl)permissionCollection;
  
    Map permissionMap      = pci.getPermissionMap();
    // Groups are computed once, or taken from the context, and shared by the shortcut checks and
    // the main check.
    Collection enclosingGroups  = retrieveEnclosingGroups(principal, ctx);

    // Shortcuts are alternatives tried before the main map. Only each shortcut's own map is
    // checked, not its nested shortcuts.
    if (checkNonExplicitShortcutPermissions(principal, enclosingGroups, pci, ctx))
      return true;


    return hasPermission(principal, ctx, permissionMap, enclosingGroups);
  }

  /**
   * This method has a dedicated role of not creating any additional objects.
   */
  private boolean hasPermission(ACPrincipal principal,
                                AccessControlUserContextImpl ctx,
                                Map permissionMap,
                                Collection enclosingGroups)
      throws ExternalAuthorizationException, AuthorizationDataException
  {
    // The result starts as true, so an empty permission map grants access. Otherwise every entry
    // must pass, and the first failure stops the loop.
    boolean result = true;
    for (Iterator i = permissionMap.entrySet().iterator(); i.hasNext(); )
    {
      Map.Entry entry = (Map.Entry)i.next();
      ObjectID oid = (ObjectID)entry.getKey();
      ActionSet actions = (ActionSet)entry.getValue();
      result = checkPermission(principal, enclosingGroups, oid, actions, ctx);
      if (result == false)
        break;
    }
    return result;
  }

  private boolean checkNonExplicitShortcutPermissions(ACPrincipal principal,
                                                      Collection enclosingGroups,
                                                      PermissionCollectionImpl pc,
                                                      AccessControlUserContextImpl ctx)
    throws AuthorizationDataException
  {
    if( isLogging ) logger.entry(TRACE_HIGH, "checkNonExplicitShortcutPermissions", new Object[] { principal, enclosingGroups, pc } );
    if (pc.getShortcutPermissions() != null)
    {
      for (Iterator i = pc.getShortcutPermissions().iterator(); i.hasNext(); )
      {
        PermissionCollectionImpl spc = (PermissionCollectionImpl) i.next();
        Map permissionMap = spc.getPermissionMap();
        if (hasPermission(principal, ctx, permissionMap, enclosingGroups))
           return true;
      }
      return false;
    }
    else
    {
      if( isLogging ) logger.text(TRACE_HIGH, "checkNonExplicitShortcutPermissions", "no shortcut permissions defined");
      return false;
    }
  }

  private boolean checkPermission(ACPrincipal         principal,
                                  Collection enclosingGroups,
                                  ObjectID             resourceID,
                                  ActionSet       actions,
                                  AccessControlUserContextImpl ctx)
      throws ExternalAuthorizationException,
             AuthorizationDataException
  {
    if (ctx != null)
    {
      if( isLogging )
        logger.text(TRACE_HIGH, "checkPermission", "Reusing context for permission check");

      // When the context already holds entitlements for this resource type, its answer is final
      // either way. Only UNDEFINED falls through to the group and explicit checks below.
      int contextCheckResult = checkPermission(resourceID, actions, ctx);
       if (contextCheckResult == CONTEXT_CHECK_RESULT_SUCCESS)
         return true;

      if (contextCheckResult == CONTEXT_CHECK_RESULT_FAILED)
        return false;
    }

    if (enclosingGroups != null)
    {
      // Each group check writes the actions it could not grant into remainingActionSet, and the
      // next group is asked only for those. The principal's own grants then have to cover whatever
      // is left. For example, a request for view and edit where one group grants view leaves only
      // edit for the next group.
      ActionSet remainingActionSet = new ActionSetImpl(Collections.EMPTY_LIST);
      for (Iterator i = enclosingGroups.iterator(); i.hasNext(); )
      {
        if (checkExplicitPermission((ACPrincipal)i.next(), resourceID, actions, remainingActionSet, ctx))
          return true;
        actions = remainingActionSet;
      }
    }

    // No remaining set is passed here, so this last check must cover all of the outstanding
    // actions on its own.
    return checkExplicitPermission(principal, resourceID, actions, null, ctx);
  }

  private int checkPermission(ObjectID resourceID, ActionSet actions, AccessControlUserContextImpl ctx)
  {
    if( isLogging ) logger.entry(TRACE_HIGH, "checkPermission", new Object[] { resourceID, actions, ctx});

    // UNDEFINED means the context has no entitlements for this resource type yet.
    int result = CONTEXT_CHECK_RESULT_UNDEFINED;
    Entitlements ents = ctx.getEntitlements(resourceID.getResourceType());
    if (ents != null)
    {
      if( ents.implies(resourceID, actions) )
        result = CONTEXT_CHECK_RESULT_SUCCESS;
      else
        result = CONTEXT_CHECK_RESULT_FAILED;
    }

    if( isLogging ) logger.exit(TRACE_HIGH, "checkPermission", result);
    return result;
  }

  private boolean checkExplicitPermission(ACPrincipal  principal,
                                          ObjectID    resourceID,
                                          ActionSet  actions,
                                          ActionSet  remainingActionSet,
                                          AccessControlUserContextImpl ctx)
      throws AuthorizationDataException, ExternalAuthorizationException
  {
    if( isLogging ) logger.entry(TRACE_HIGH, "checkExplicitPermission",
                                 new Object[] { principal, resourceID, actions, remainingActionSet });

    boolean result;
    ResourceType type = resourceID.getResourceType();

    // User resources are not covered by per-type explicit entitlements; they go through the
    // virtual resource and self checks instead.
    if( type == ResourceType.USER )
    {
      result = checkExplicitUserPermission(principal, resourceID, actions, remainingActionSet);
    }
    else
    {
      Entitlements entitlements;

      // Explicit entitlements are cached in the context per principal and type, so repeated checks
      // that share the context reuse them.
      if (ctx != null)
      {
        entitlements = ctx.getExplicitEntitlements(principal, type);
        if (entitlements == null)
        {
           entitlements = retrieveExplicitEntitlements(principal, type);
           ctx.putExplicitEntitlements(principal, type, entitlements);
        }
        else
        {
          if (isLogging)
            logger.text(TRACE_HIGH, "checkExplicitPermission", "reusing explicit entitlements from context.");
        }

      }
      else
        entitlements = retrieveExplicitEntitlements(principal, type);

      result = entitlements.implies(resourceID, actions, remainingActionSet);
    }
    if( isLogging ) logger.exit(TRACE_HIGH, "checkExplicitPermission", result);
    return result;
  }

  private boolean checkExplicitUserPermission(ACPrincipal  principal,
                                              ObjectID     resourceID,
                                              ActionSet    actionSet,
                                              ActionSet    remainingActionSet)
      throws ExternalAuthorizationException, AuthorizationDataException
  {
    /*
     * This method has special behavior
     * users need to have the right "access virtual resource users" (ACTION_USERS)
     * on the VR "users" to view / modify other users than itself
     * this action specifies the user collection the user belongs to
     * no matter which actions are granted with the ACTION_USERS action, the
     * user is capable of viewing the user
     */

    // check virtual resource "users" for correct permission
    if (checkExplicitPermission(principal,
                                ACManager.getAccessControl().getVirtualResourceOID(VirtualResources.USERS),
                                actionSet, remainingActionSet, null)
         == true)
    {
      // The users virtual resource is of type VIRTUAL, so the nested call above does not come back
      // into this user path.
      return true;
    }

    // special behaviour
    // remaining action set is filled up with the actions that are not
    // granted to the principal
    if (remainingActionSet != null) actionSet = remainingActionSet;
    // A principal checking its own user entry is granted whatever USER_ITSELF implies, independent
    // of any explicit grant.
    if (principal.getObjectID().equals(resourceID))
    {
      // if it is the receiving user's own data we allow everything that the user
      // can do with its own permissions.
      if( ((ActionSetImpl)ActionSetImpl.USER_ITSELF).implies(actionSet, remainingActionSet) )
        return true;
    }

    // if checked user is not user itself, special treatment is necessary
    if (remainingActionSet != null) actionSet = remainingActionSet;
    // As a last resort, the membership-based computation used when filtering users is run for this
    // single user.
    ArrayList list = new ArrayList(1);
    list.add(resourceID);

    Entitlements ents = getUserCheckEntitlements(principal, list);

    return ents.implies(resourceID, actionSet, remainingActionSet);
  }

  private Entitlements retrieveExplicitEntitlements(ACPrincipal     principal,
                                                     ResourceType    type)
          throws ExternalAuthorizationException, AuthorizationDataException
  {
    if( isLogging ) logger.entry(TRACE_HIGH, "retrieveExplicitEntitlements", principal, type);

    // reuse the cached explicit entitlements if available
    EntitlementsImpl result = cacheManager.getExplicitEntitlements(principal.getObjectID(),
                                                                   type);
    // A cache hit returns the cached object itself, which callers must not modify.
    if (result != null)
    {
      if (isLogging)
      {
        logger.exit(TRACE_HIGH,
                    "retrieveExplicitEntitlements", "using existing cache entry");
      }
      return result;
    }

    // List that contains all retrieved resources
    ArrayList rootNodes = new ArrayList(64);
    
    // roleManager fills rootNodes as a side effect; those nodes seed the traversal walk after the
    // transaction.
    Transaction tx = DataStore.getTransaction();
    Map inheritanceDataMap;
    try
    {
      tx.begin();

      result = new EntitlementsImpl(type);
      
      // We store all inheritance information in a collection
      inheritanceDataMap =
          roleManager.getInitialInheritanceData(principal, type, rootNodes);

      if (inheritanceDataMap != null)
      {
        int initialInheritanceDataMapSize = inheritanceDataMap.size();
 
        // The resource tree is expanded only when there is at least one starting node.
        if (initialInheritanceDataMapSize > 0)
        {
          // Retrieve entitlement data relevant for the user.
          retrieveInheritanceData(inheritanceDataMap, type);
        }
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

    // Resolution waits until the whole map is built, because a node's parent link can still change
    // while later levels are loaded.
    if (inheritanceDataMap != null)
    {
      resolveInheritance(inheritanceDataMap);

      // Add explicit Permissions (no inheritance) for the given user.
      Iterator i = inheritanceDataMap.values().iterator();
      while(i.hasNext())
      {
        InheritanceData data = (InheritanceData)i.next();
        data.updateEntitlements(result);
      }
    }

    // add the traverse flag propagation data
    addTraversalPermissions(rootNodes, type, result);

    // retrieve owner entitlements for this resource type
    // and add to result map
    addOwnerPermissions(principal, type, result);

    // retrieve resource group entitlements for user on resource
    addResourceGroupPermissions(type, result);

    // The entitlements are cached only after every source has been merged. Resource group
    // permissions come last because they expand every ObjectID already present, including
    // inherited and owner grants.
    cacheManager.putExplicitEntitlements(principal.getObjectID(), type, result);

    if( isLogging ) logger.exit(TRACE_HIGH, "retrieveExplicitEntitlements", result);  

    return result;
  }
  
  private void resolveInheritance(Map inheritanceDataMap)
  {
    /*
     * Now we need to resolve all inheritance objects.
     * Instead of just recursively walking up on obtaining the parent
     * we need to check this on each ancestor as we don't know at which level the inheritance chain
     * will break.
     */
    Stack stack = new Stack();
    for (Iterator i = inheritanceDataMap.values().iterator(); i.hasNext(); )
    {
      InheritanceData data = (InheritanceData)i.next();
      resolveInheritanceData(data, stack);
    }
    if( isLogging ) logger.exit(TRACE_HIGH, "resolveInheritance", "inheritanceDataMap: " + inheritanceDataMap);
  }
  
  private void resolveInheritanceData(InheritanceData data, Stack stack)
  {
    // The node and its unresolved ancestors are stacked, then popped from the top down, so every
    // parent is resolved before its child. The upward walk stops at the first ancestor that is
    // already resolved, or at the root.
    stack.push(data);
    InheritanceData parentData = data.getParentData();
    InheritanceData potentialRootData = data;

    while(parentData != null && !parentData.isResolved())
    {
      stack.push(parentData);
      potentialRootData = parentData;
      parentData = parentData.getParentData();
    }
    while(!(stack.empty())) {
      // clear path and store inheritance data values
      InheritanceData pathData = (InheritanceData)stack.pop();
      pathData.resolve();
    }
  }
  
  private void retrieveInheritanceData(Map inheritanceDataMap, ResourceType type)
    throws AuthorizationDataException
  {
    SuperType superType = SuperType.getSuperType(type);
    Set validResourceTypes = superType.getTypes();

    // The starting keys are copied into a list because the map grows while the levels are loaded.
    ArrayList parentResourceOIDList = new ArrayList(inheritanceDataMap.keySet().size());
    parentResourceOIDList.addAll(inheritanceDataMap.keySet());
    
    // Retrieve shared child nodes for the start nodes
    ProtectedResourceRO[] childNodes = resourceManager.getSharedChildNodes(parentResourceOIDList);

    InheritanceData parentData, childData, newData;
    ProtectedResourceRO pro;
    boolean firstRound = true;

    // Repeat while child nodes are retrieved in previous round
    while(childNodes.length != 0)
    {
      // The tree is loaded breadth-first, with one getSharedChildNodes call per level, and only
      // nodes new to the map are queued for the next level. Each ObjectID enters the map once, so
      // a node reached through several parents is expanded only once and the loop ends.
      parentResourceOIDList = new ArrayList(childNodes.length);
      // Insert retrieved child nodes in Map ResourceID->ChildNode
      for(int i = 0; i < childNodes.length; i++)
      {
        // This is never null, because children are only requested for IDs that are already keys of
        // the map.
        parentData = (InheritanceData)inheritanceDataMap.get(childNodes[i].getParentOID());
        
        childData = (InheritanceData)inheritanceDataMap.get(childNodes[i].getObjectID());

        if (childData == null)
        {
          // below virtual resources only descend into nodes of the super type
          pro = parentData.getNode();
          // Below a VIRTUAL node the tree is entered only if that node belongs to the super type
          // and the child has one of the super type's resource types. Below any other node every
          // child is taken.
          if (   pro.getResourceType() != ResourceType.VIRTUAL
              || (   superType.contains(pro.getExternalOID())
                  && validResourceTypes.contains(childNodes[i].getResourceType()) ) )
          {
            newData = new InheritanceData(parentData, childNodes[i]);
            inheritanceDataMap.put(childNodes[i].getObjectID(), newData);
            parentResourceOIDList.add(childNodes[i].getObjectID());
          }
        }
        else
        {
          // An already known node gets its parent link set to the parent seen in this round. The
          // portal virtual resource keeps the parent it already has.
          if (!childData.getNode().getExternalOID().equals(ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL))
          {
            // This happens in case of multiple inheritance. This child node might then be
            // preinitialized due to the fact that one of its parents has already been
            // been processed.
            childData.setParentData(parentData);
          }
        }
     }
     
     childNodes = resourceManager.getSharedChildNodes(parentResourceOIDList);
    }
    
    if( isLogging ) logger.exit(TRACE_HIGH, "retrieveInheritanceData",
                                "inheritanceDataMap.keySet().size():" + inheritanceDataMap.keySet().size());
  }
  
  /**
   * Traversal is computed only for traversable types, and the ancestor lookups for all root nodes
   * share one transaction.
   */
  private void addTraversalPermissions(Collection rootNodes, ResourceType type,
                                       EntitlementsImpl entitlements)
    throws AuthorizationDataException
  {
    if (isLogging) logger.entry(TRACE_HIGH, "addTraversalPermissions", rootNodes);

    // only traversable resource types receive traversal permissions
    if( !resourceManager.isTraversableResourceType(type) )
    {
      if( isLogging ) logger.text(TRACE_HIGH, "addTraversalPermissions", "Skipping type: "  + type);
      return;
    }

    ProtectedResourceBaseRO node;
    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();

      // Walk up from each root node to calculate traversal permissions.
      for (Iterator i = rootNodes.iterator(); i.hasNext();)
      {
        node = (ProtectedResourceBaseRO) i.next();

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

    if (isLogging) logger.exit(TRACE_HIGH, "addTraversalPermissions", "entitlements: " + entitlements);
  }

  /**
   * This grants TRAVERSE on each ancestor of the given type above node. The walk ends at the top
   * of the tree, at the first non-traversable ancestor, or at the first ancestor that already
   * implies TRAVERSE. Traversable ancestors of other types are stepped over, not granted.
   */
  private void addTraversalPermissions(ProtectedResourceBaseRO node, ResourceType type,
                                       EntitlementsImpl entitlements)
      throws AuthorizationDataException
  {
    if (node == null)
      return;

    // check if we are operating on a resource type that is traversable --> virtual resources
    // are skipped here
    if( !resourceManager.isTraversableResourceType(node.getExternalOID().getResourceType()) )
      return;

    // walk up the tree and grant traverse on each ancestor
    while (true)
    {
      int actionTraverseEncoded  = ((ActionImpl)Action.TRAVERSE).getEncoded();
      node = resourceManager.getResource(node.getParentOID());
      if (node == null)
        return;

      // check if we are operating on a resource type that is traversable --> virtual resources
      // are skipped here
      if( !resourceManager.isTraversableResourceType(node.getExternalOID().getResourceType()) )
        return;

      // skip ancestors of other resource types
      if (node.getExternalOID().getResourceType() != type)
        continue;

      // Ancestors above a node that already has TRAVERSE are not visited.
      if (entitlements.implies(node.getExternalOID(), Action.TRAVERSE))
      {
        // Traverse capability is contained afterwards up to all parents
        return;
      }
      else
      {
           entitlements.add(node.getExternalOID(), actionTraverseEncoded);
      }
    }
  }

  /**
   * Adds the owner permissions on all resources of the given type that are owned
   * by the principal.
   */
  private void addOwnerPermissions(ACPrincipal principal, ResourceType type, Entitlements entitlements)
     throws AuthorizationDataException
  {
    if (isLogging)
      logger.entry(TRACE_HIGH, "addOwnerPermissions", principal, type );

    // for each resource where a user is owner a permission entitlement is added
    ProtectedResourceBaseRO[] resources = resourceManager.getResourcesByOwner(principal.getObjectID(), type);

    // Each owned resource receives the resource manager's owner action set, keyed by external ID.
    for (int i = 0; i < resources.length; i++)
    {
      entitlements.add(resources[i].getExternalOID(), resourceManager.getOwnerActionSet(resources[i]));
    }

    if (isLogging)
      logger.exit(TRACE_HIGH, "addOwnerPermissions", entitlements );
  }

  /**
   * Passes the permissions on group resources on to the members of the groups.
   * @param type
   * @param entitlements
   * @throws AuthorizationDataException
   */
  private void addResourceGroupPermissions(ResourceType type, EntitlementsImpl entitlements)
    throws AuthorizationDataException
  {
    // skip resource types that do not support group permissions
    if (!resourceManager.isGroupAccessResourceType(type))
      return;

    // skip resource group permissions if this mechanism is disabled in the configuration
    if (!enableResourceGroupPermissions || !enableNestedGroups)
    {
      if( isLogging ) logger.text(TRACE_HIGH, "addResourceGroupPermissions",
                           "Skipping resourceGroupPermissions due to configuration setting");
      return;
    }

    if( isLogging ) logger.entry(TRACE_HIGH, "addResourceGroupPermissions", type, entitlements);

    // Candidate OIDs are copied before the loop adds member entries, so members added here are not
    // themselves expanded as groups in this pass.
    Collection entitlementsOIDs = new ArrayList(entitlements.getObjectIDs());
    ArrayList badOIDs = new ArrayList();
    Map permissionMap = entitlements.getPermissionMap();

    AccessControl accessControl = ACManager.getAccessControl();
    for (Iterator resourceGroupSetIterator = entitlementsOIDs.iterator();
              resourceGroupSetIterator.hasNext();)
    {
      if (isLogging) logger.text(TRACE_HIGH, "addResourceGroupPermissions", "loop1");
      // Every entry in the entitlements is tried as a principal.
      ObjectID currentOID = (ObjectID) resourceGroupSetIterator.next();
      ACPrincipal currentPrincipal;
      Collection groupMembers;
      try
      {
        currentPrincipal = accessControl.createPrincipal(currentOID);
        if (isLogging) logger.text(TRACE_HIGH, "addResourceGroupPermissions", "currentPrincipal:" + currentPrincipal);
        groupMembers = retrieveGroupMembers(currentPrincipal);
      }
      catch (PrincipalNotFoundException e)
      {
        e.printStackTrace();
        // Principal could not be resolved
        badOIDs.add(currentOID);
        continue;
      }
      if (groupMembers == null)
      {
        continue;
      }

      if (isLogging) logger.text(TRACE_HIGH, "addResourceGroupPermissions", "groupMembers:" + groupMembers);

			ObjectID oid = currentPrincipal.getObjectID();
			ActionSet actionSet = (ActionSet)permissionMap.get(oid);
	    if (actionSet == null)
	      continue;

	    for (Iterator memberIterator = groupMembers.iterator(); memberIterator.hasNext(); )
			{
	      ACPrincipal memberPrincipal = (ACPrincipal)memberIterator.next();
	      // Only members of the resource type being computed receive the group's action set.
	      if (memberPrincipal.getObjectID().getResourceType() != type)
	        continue;

	      entitlements.add(memberPrincipal.getObjectID(), actionSet);
	    }
    }

    // Entries whose OID raised PrincipalNotFoundException are removed only after the iteration has
    // finished.
    for (Iterator itera = badOIDs.iterator(); itera.hasNext();)
    {
      entitlements.permissionMap.remove((ObjectID)itera.next());
    }
    if( isLogging ) logger.exit(TRACE_HIGH, "addResourceGroupPermissions", "entitlements: " + entitlements);
  }

  // converts the nodes to a list of their object ids
  private List toObjectIDCollection(ProtectedResourceRO[] nodes)
  {
      ArrayList list = new ArrayList(nodes.length);
      for( int i=0; i<nodes.length; i++ )
          list.add(nodes[i].getObjectID());
      return list;
  }

  
	private Collection retrieveEnclosingGroups(ACPrincipal principal, AccessControlUserContextImpl ctx)
		throws AuthorizationDataException
	{
		Collection result = null;
		// The context holds one group collection, which is filled on first use.
		if (ctx != null)
		{
		  result = ctx.getEnclosingGroups();
		  if (result != null)
		  {
        if( isLogging ) logger.text(TRACE_HIGH, "retrieveEnclosingGroups", "Reusing groups from context");
		  }
		  else
		  {
        result = retrieveEnclosingGroups(principal, false);
        ctx.setEnclosingGroups(result);
      }
    }
		else
		{
		  result = retrieveEnclosingGroups(principal, false);
		}
    return result;
  }

  private Collection retrieveEnclosingGroups(ACPrincipal principal, boolean checkEnableResourceGroupPermissions)
		throws AuthorizationDataException
  {
    Collection result = null;
    ACPrincipalBaseImpl base = (ACPrincipalBaseImpl)principal;
	  // With true, nested groups are used only if resource group permissions are enabled as well.
	  // With false, enableNestedGroups alone decides.
	  if (checkEnableResourceGroupPermissions)
	  {
	    if (enableNestedGroups && enableResourceGroupPermissions)
		    result = base.getNestedGroups();
	    else
		    result = base.getGroups();
	  }
	  else if (enableNestedGroups)
	    result = base.getNestedGroups();
	  else
	    result = base.getGroups();
	  
	  // The result for a virtual principal may be null.
	  if (base.isVirtualPrincipal())
	    // virtual principals do not receive the implicit all-users groups
	    return result;
  	  
	  // A capacity of 2 covers the one or two implicit groups added below.
	  if (result == null)
	    result = new ArrayList(2);
	  // Users belong to both the all-authenticated group and the all-users group; other principals
	  // belong only to the all-users group.
	  if (principal.getObjectID().getResourceType() == ResourceType.USER)
	  {
	    result.add(ACManager.getAccessControl().getAllAuthenticatedUserGroup());
	    result.add(ACManager.getAccessControl().getAllUserGroups());
	  }
	  else
	  {
	    result.add(ACManager.getAccessControl().getAllUserGroups());
	  }
	  if( isLogging ) logger.exit(TRACE_HIGH, "retrieveEnclosingGroups", " for " + principal + ": " + result);
	  return result;
	}

  private Collection retrieveGroupMembers(ACPrincipal principal)
      throws AuthorizationDataException
  {
    Collection result;
    // Membership follows the same nested-groups switch as the group lookup.
    if (enableNestedGroups)
      result = ((ACPrincipalBaseImpl)principal).getNestedMembers();
    else
      result = ((ACPrincipalBaseImpl)principal).getMembers();
    return result;
  }

  /**
   * Takes an ObjectID of a logical root element and an ActionSet.
   * It returns a Collection containing the elements contained in the RoleDomain starting at the logical root.
   */
  Collection loadRoleDomain(ObjectID domainRoot, ActionSetImpl actionSet)
      throws AuthorizationDataException
  {
    this.isLogging = logger.isLogging(TRACE_HIGH);

    /* Retrieve the cached role entries */
    roleManager.loadRoleInstance(domainRoot, actionSet);

    int counter = 0;
    ObjectID parent = null;
    ProtectedResourceRO[] childs = null;
    ArrayList resources = new ArrayList();
    ArrayList parentResources = new ArrayList();
    ArrayList parentOIDs = new ArrayList();

    // parentResources and resources hold external IDs, while parentOIDs holds internal object IDs,
    // the form that getChildNodes takes.
    parentResources.add(domainRoot);

    /*
     * Terminate right away if RoleInstance is private
     */
    ProtectedResourceRO protRes = resourceManager.getResourceByExternalID(domainRoot);

    // A private root forms a domain of one.
    if( protRes.isPrivate() )
    {
      /* Add root element and return */
      resources.add(domainRoot);
      return resources;
    }

    // The domain is built level by level. The loop ends when a level yields no child nodes, which
    // sets parentResources to null.
    while (parentResources != null)
    {
      counter++;

      /* Store parent resources in resource collection first */
      for (int i = 0; i < parentResources.size(); i++)
      {
        parent = (ObjectID)parentResources.get(i);
        // Every parent joins the domain, even one whose propagation flag stops descent below it.
        // Descent is skipped only when all bits of the flag value are set. For example, a flag
        // value of 4 with node flags 6 gives 6 & 4 == 4, so there is no descent; node flags 2 give
        // 0, so the node's children are fetched.
        resources.add(parent);

        /* Retrieve parent node */
        ProtectedResourceRO node = resourceManager.getResourceByExternalID(parent);

        /*
         * Only descend below parents that do not have the propagation flag
         * for this action set.
         */
        if((node.getPropagationFlags() & actionSet.getFlagValue()) != actionSet.getFlagValue())
          parentOIDs.add(node.getObjectID());
      }

      parentResources.clear();

      /* Get all children of the RoleInstances parents */
      childs = resourceManager.getChildNodes(parentOIDs);

      // In the first round parentOIDs holds only the root's internal ID, so a child equal to the
      // root is not added again. Later rounds omit this test.
      if (counter == 1)
      {
        if (childs.length != 0)
        {
          for (int i = 0; i < childs.length; i++)
          {
            /*
             * Don't add nodes that have the inheritance flag for this
             * action set or are private.
             */
            if (   ((childs[i].getInheritanceFlags() & actionSet.getFlagValue()) != actionSet.getFlagValue())
                && !parentOIDs.contains(childs[i].getObjectID())
                && !childs[i].isPrivate() )
              parentResources.add(childs[i].getExternalOID());
          }

          parentOIDs.clear();
        }
        else
        {
          parentResources = null;
        }
      }
      else
      {
        if (childs.length != 0)
        {
          for (int i = 0; i < childs.length; i++)
          {
            /*
             * Don't add nodes that have the inheritance flag for this
             * action set or are private.
             */
            if(   ((childs[i].getInheritanceFlags() & actionSet.getFlagValue()) != actionSet.getFlagValue())
               && !childs[i].isPrivate() )
              parentResources.add(childs[i].getExternalOID());
          }

          parentOIDs.clear();
        }
        else
        {
          parentResources = null;
        }
      }
    }

    return resources;
  }

  /**
   * Scripting users bypass every check and are treated as holding ADMIN.
   */
  private boolean isScriptingUser(ACPrincipal principal)
  {
    return ((ACPrincipalBaseImpl)principal).isXmlAccessScriptingUser();
  }

  /**
   * Every given node receives ADMIN, keyed by its external ID. The array must not be null.
   */
  private Entitlements createFullEntitlemts(ResourceType resourceType, ProtectedResourceRO[] nodes)
  {
    if( isLogging )
      logger.entry(TRACE_HIGH, "createFullEntitlemts", resourceType,
                   java.util.Arrays.asList(nodes));

    Entitlements result = new EntitlementsImpl(resourceType);                             
    for (int i = 0; i < nodes.length; i++)
    {
      result.add(nodes[i].getExternalOID(), ActionSet.ADMIN);
    }
    
    if( isLogging )
      logger.exit(TRACE_HIGH, "createFullEntitlemts", result);
    return result;
  }

  /**
   * Resources may be Identifiables or ObjectIDs, as in filterResources, but not a mix of both.
   */
  private Entitlements createFullEntitlemts(ResourceType resourceType, Collection resources,
	                                          ActionSet actionSet)
  {
    if( isLogging ) logger.entry(TRACE_HIGH, "createFullEntitlemts", resourceType, resources);
    
    Entitlements result = new EntitlementsImpl(resourceType);

    boolean identifiable = IdentifiableHelper.isCollectionOfIdentifiableObjects(resources);
    if (resources != null)
    {
      if (identifiable)
      {
        Object obj;
        ObjectID oid;
        for (Iterator i = resources.iterator(); i.hasNext();)
        {
          obj = i.next();
          oid = ((Identifiable)obj).getObjectID();
          result.add(oid, actionSet);
        }
      }
      else
	    {
        for (Iterator i = resources.iterator(); i.hasNext();)
	        result.add((ObjectID)i.next(), actionSet);
	    }
      if( isLogging ) logger.exit(TRACE_HIGH, "createFullEntitlemts", result);
	    return result;
    }
    else
	  {
	    // A null collection yields null rather than an empty entitlements object.
	    return null;
	  }
  }
}
