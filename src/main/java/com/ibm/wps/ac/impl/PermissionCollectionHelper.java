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
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PermissionCollectionHelper {

   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                                              "5724-E76, 5724-E77, and 5655-M44, " +
                                              "(C) Copyright IBM Corp. 2001, 2005 - " +
                                              "All Rights reserved. " +
                                              "US Government Users Restricted Rights - " +
                                              "Use, duplication or disclosure restricted by " +
                                              "GSA ADP Schedule Contract with IBM Corp.";
  
  private GroupHelper groupHelper;
  private EngineFactory engineFactory;
  
  private static final Logger logger = LogManager.getLogManager().getLogger(PermissionCollectionHelper.class);

  /**
   * Refreshed at the start of each public entry point. The private hasPermission reads whatever
   * value was set last.
   */
  boolean isLogging = false;

  /**
   * When true, the principal itself is checked before its groups. When false, it is checked after
   * them.
   */
  boolean useUserFirst = false;
  
  PermissionCollectionHelper(GroupHelper groupHelper, EngineFactory engineFactory,
                                           boolean checkUserFirst ) {
    this.groupHelper = groupHelper;
    this.engineFactory = engineFactory;
    this.useUserFirst = checkUserFirst;
  }

  /**
   * Checks if a Principal has a certain permission, for any of the member or
   * enclosing groups
   * @param principal The Principal we want to check
   * @param permission the Permission we want to check
   * @param enclosingGroups The possibly null collection of enclosing groups
   * @param ctx The possibly null user context
   * @param isExplicit if true, missing groups are not retrieved
   * @throws AuthorizationDataException
   */
   boolean hasPermission(ACPrincipal principal, Permission permission, Collection enclosingGroups, AccessControlUserContextImpl ctx, boolean isExplicit) throws ExternalAuthorizationException,AuthorizationDataException {

    // The scripting user is granted everything without consulting any engine.
    if(groupHelper.isScriptingUser( principal )) {
      return true;
    }

    isLogging = logger.isLogging(112);

    // Check if groups were retrieved and if not, retrieve.
     if (enclosingGroups ==null && !isExplicit )
     {
       // In explicit mode with no groups given, only the principal's own permissions count.
       enclosingGroups = groupHelper.retrieveEnclosingGroups(principal, ctx);
     }

     AbstractEngine engine = null;

     // use this resourceType's engine.
     ResourceType type = ((PermissionImpl) permission).oid.getResourceType();
     engine = engineFactory.getEngineForResourceType(type);

     // if check user first, try the user
     boolean result = false;
     if ( useUserFirst ) {
       result = engine.hasExplicitPermission(principal, permission, ctx);
       if (result) {
         return true;
       }
     }

     // try the groups unless the resource is a user
     if ((enclosingGroups != null) && !type.equals(ResourceType.USER)) {
       for (Iterator i = enclosingGroups.iterator(); i.hasNext();)
       {
         if (engine.hasExplicitPermission((ACPrincipal) i.next(), permission, ctx))
         {
           return true;
         }
       }
     }

     // try the user in groups-first mode
     if ( ! useUserFirst ) {
       // In user-first mode the principal was already checked and failed, so the result stays
       // false.
       result = engine.hasExplicitPermission(principal, permission, ctx);
     }
     return result;
  }

  /**
   * Every entry of the permission map must be granted, and an empty map yields true.
   * Alternatively, satisfying any one shortcut collection grants the whole request.
   */
  boolean hasPermission( ACPrincipal principal, PermissionCollection permissionCollection,
		  Collection enclosingGroups, AccessControlUserContextImpl ctx, boolean checkShortcutPermissions, boolean isExplicit ) throws ExternalAuthorizationException,AuthorizationDataException
  {

    isLogging = logger.isLogging(112);

    // if scripting user just return true
    if(groupHelper.isScriptingUser( principal ))
    {
      return true;
    }

    PermissionCollectionImpl pci = (PermissionCollectionImpl) permissionCollection;

    Map permissionMap = pci.getPermissionMap();

    // retrieve groups if not given and not explicit
    if (enclosingGroups == null && !isExplicit )
    {
      enclosingGroups = groupHelper.retrieveEnclosingGroups(principal, ctx);
    }

    if ( checkShortcutPermissions ) {
      // Groups are resolved above before this call, so the shortcut checks do not retrieve them
      // again for each collection.
      if (checkNonExplicitShortcutPermissions(principal, enclosingGroups, pci, ctx, isExplicit)) {
        return true;
      }
    }

    // we'll base the result on this guy.
    boolean result = true;

    for (Iterator i = permissionMap.entrySet().iterator(); i.hasNext();)
    {
      // get the mapped information
      Map.Entry entry = (Map.Entry) i.next();
      ObjectID oid = (ObjectID) entry.getKey();
      ActionSet actions = (ActionSet) entry.getValue();

      result = hasPermission(principal, actions, oid, enclosingGroups, ctx);

      if (!result)
      {
        // out early, just return false
        return false;
      }
    }

    // if we survived we have all the permissions.
    return result;
  }

  /**
   * A permission may be satisfied jointly by the principal and several groups. Each engine call
   * leaves the still-missing actions in remainingActions, and the next principal is checked only
   * for those. Example: need {view, edit}, group A grants view, so {edit} remains; group B grants
   * edit, so the result is true.
   */
  private boolean hasPermission(ACPrincipal principal, ActionSet actionSet, ObjectID resource,
                                  Collection enclosingGroups,  AccessControlUserContextImpl ctx ) throws ExternalAuthorizationException, AuthorizationDataException {

    // attempt to pick the right engine.
    AbstractEngine engine = null;

    if ( ctx != null ) {
    	// don't retrieve if not present.
    	Entitlements ents = ctx.getEntitlements( principal, resource.getResourceType(), false );
    	if ( ents != null ) {
    		if ( isLogging )
    			logger.exit( 112, "hasPermission", "answering from user context" );
    		// return preprocessed result
    		return ents.implies(resource, actionSet);
    	}
    }

    engine = engineFactory.getEngineForResourceType(resource.getResourceType());

    boolean result = false;
    ActionSet remainingActions = new ActionSetImpl(null); // scratch pad


    if ( useUserFirst ) {
      // check user first.
      result = engine.hasExplicitPermission(principal, resource, actionSet, remainingActions, ctx);
      if (result) {
        return true;
      } 
      // otherwise, change actionset
      actionSet = remainingActions;
    }

    // only check groups if group information was gathered.
    if ( enclosingGroups != null )
    {
      ACPrincipal i_principal;
      for (Iterator i = enclosingGroups.iterator(); i.hasNext();)
      {
        i_principal = (ACPrincipal) i.next();

        if (engine.hasExplicitPermission(i_principal, resource, actionSet, remainingActions, ctx) )
        {
          return true; //if even one group gave permission, return true

        }
        actionSet = remainingActions;
      }
    }

    if ( ! useUserFirst ) {
      // This is the last check, so no remaining actions need collecting.
      result = engine.hasExplicitPermission(principal, resource, actionSet, null, ctx);
    }

    return result;

  }

  private boolean checkNonExplicitShortcutPermissions( ACPrincipal principal, Collection enclosingGroups,
		  PermissionCollectionImpl pc, AccessControlUserContextImpl ctx, boolean isExplicit ) throws AuthorizationDataException {

    boolean isLogging = logger.isLogging(110);

    if ( isLogging )
      logger.entry( 112, "checkNonExplicitShortcutPermissions", new Object[] { principal, enclosingGroups, pc } );
    if ( pc.getShortcutPermissions() != null) {

      for ( Iterator shortcutPermissionIterator = pc.getShortcutPermissions().iterator(); 
      			shortcutPermissionIterator.hasNext(); ) {
        // Passing false for checkShortcutPermissions stops shortcut sets from expanding their own
        // shortcuts.
        if (hasPermission(principal, (PermissionCollectionImpl) shortcutPermissionIterator.next(), enclosingGroups, ctx, false,isExplicit) ) {
          return true;
        }
      }

    } else {
      if ( isLogging )
        logger.text( 112, "checkNonExplicitShortcutPermissions", "no shortcut permissions defined" );
    }

    return false;
  }

 /**
   * filter a collection of resources based on the given principal and actionset. The collection will be positively
   * filtered (include only those with the given permission).
   *
   * @param principal The Principal Object to filter the resources against
   * @param resourceType The ResourceType to check on
   * @param resources The resources to be filtered
   * @param actionSet The actions to check
   * @param ctx The possibly null user context
   * @throws AuthorizationDataException
   *
   * @pre action set is not null
   */
  Collection filterResources( ACPrincipal principal, ResourceType resourceType,
                                      Collection resources, ActionSet actionSet,
                                        AccessControlUserContextImpl ctx) throws AuthorizationDataException, ExternalAuthorizationException {

    isLogging = logger.isLogging(112);

    // do a handy AND emptyset check.
    if ((((ActionSetImpl) actionSet)).isEmpty())
    {
      // easy.
      return new ArrayList(resources);
    }

    // if scripting user just return the collection
    if ( this.groupHelper.isScriptingUser( principal ) )
    {
      // Returns the caller's own collection, not a copy, again without type filtering.
      return resources;
    }

    // retrieve groups
    Collection enclosingGroups = groupHelper.retrieveEnclosingGroups(principal,ctx);

    List result = new ArrayList(resources.size());

    // gather information about resources
    Identifiable next_identifiable = null; 
    ObjectID next = null;
    // are we dealing with Identifiables?
    boolean identifiable = IdentifiableHelper.isCollectionOfIdentifiableObjects(resources);

    for (Iterator i = resources.iterator(); i.hasNext();)
    {
      Object next_object = i.next();  
      if ( identifiable ) {
        next_identifiable = (Identifiable) next_object;
        next = next_identifiable.getObjectID();
      } else {
        next = (ObjectID) next_object;
      }
      
      // The result keeps the caller's original objects, in input order. Resources of another type
      // are dropped even when permitted.
      if (hasPermission(principal, actionSet, next, enclosingGroups, ctx))
      {
        // if found with permission, check if it's also of the right type.
        if ( resourceType.equals(next.getResourceType()))
        {
          // alright, we found a valid match
          result.add(next_object);
        }
      }
    } // for resources

    return result;
  }
  
}
